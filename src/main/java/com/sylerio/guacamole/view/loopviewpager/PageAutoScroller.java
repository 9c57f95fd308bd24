/*
 * Advances a pager every ten seconds. A shared scheduler thread fires each tick and posts
 * goToNextPage to the handler's thread; start restarts the timer and stop cancels it.
 */
package com.sylerio.guacamole.view.loopviewpager;

import android.os.Handler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PageAutoScroller {
  /**
   * Bound to the Looper of the constructing thread, so the scroller must be created on a thread
   * that has one.
   */
  private final Handler mHandler = new Handler();
  /**
   * Static, so one worker thread is shared by all instances.
   */
  private static final ScheduledExecutorService mWorker = Executors.newScheduledThreadPool(1);
  private static final int SLIDE_DELAY_MS = 10000;
  private ScheduledFuture<?> mScheduledFuture;

  private final IPagerView mView;

  public PageAutoScroller(IPagerView view) {
    mView = view;
  }

  public void start() {
    // Cancelling first keeps repeated start calls from stacking timers.
    stop();
    mScheduledFuture = mWorker.scheduleAtFixedRate(() -> mHandler.post(mView::goToNextPage),
        SLIDE_DELAY_MS, SLIDE_DELAY_MS, TimeUnit.MILLISECONDS);
  }

  public void stop() {
    if (mScheduledFuture != null) {
      mScheduledFuture.cancel(false);
      mScheduledFuture = null;
    }
  }
}
