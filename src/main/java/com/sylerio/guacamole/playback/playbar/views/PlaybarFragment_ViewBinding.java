/*
 * Connects PlaybarFragment's view fields and click handlers to views found under the given root,
 * and undoes both in unbind. Each required lookup throws if the id is missing or the view has the
 * wrong type, naming the field or method in the message. Clicks go through
 * DebouncingOnClickListener, which suppresses rapid repeat clicks, and then call onSkipClicked,
 * onPlaybackClicked or onInfoClicked on the fragment.
 */
package com.sylerio.guacamole.playback.playbar.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.core.view.PlaybackButton;
import com.global.core.view.StyledViewSwitcher;
import com.global.ui_components.progressbar.LoadingProgressBar;
import com.sylerio.guacamole.R;

public class PlaybarFragment_ViewBinding implements Unbinder {
  private PlaybarFragment target;

  /**
   * Views that carry click listeners are kept so unbind can remove those listeners.
   */
  private View view7f0a03c6;

  private View view7f0a03c5;

  private View view7f0a0440;

  @UiThread
  public PlaybarFragment_ViewBinding(final PlaybarFragment target, View source) {
    this.target = target;

    View view;
    target.mImageSwitcher = Utils.findRequiredViewAsType(source, R.id.album_switcher, "field 'mImageSwitcher'", StyledViewSwitcher.class);
    target.mTitleSwitcher = Utils.findRequiredViewAsType(source, com.hbb20.R.id.title, "field 'mTitleSwitcher'", StyledViewSwitcher.class);
    target.mSubtitleView = Utils.findRequiredViewAsType(source, com.global.ads.R.id.subtitle, "field 'mSubtitleView'", TextView.class);
    target.mBufferIndicator = Utils.findRequiredViewAsType(source, R.id.buffer_indicator, "field 'mBufferIndicator'", LoadingProgressBar.class);
    target.mPlaybackButton = Utils.findRequiredViewAsType(source, R.id.playback_button, "field 'mPlaybackButton'", PlaybackButton.class);
    // The skip view is both a field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkipView' and method 'onSkipClicked'");
    target.mSkipView = Utils.castView(view, R.id.skip, "field 'mSkipView'", ImageView.class);
    view7f0a0440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_layout, "method 'onPlaybackClicked'");
    view7f0a03c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaybackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playbar, "method 'onInfoClicked'");
    view7f0a03c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybarFragment target = this.target;
    // A second unbind throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageSwitcher = null;
    target.mTitleSwitcher = null;
    target.mSubtitleView = null;
    target.mBufferIndicator = null;
    target.mPlaybackButton = null;
    target.mSkipView = null;

    // Clearing the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    view7f0a0440.setOnClickListener(null);
    view7f0a0440 = null;
    view7f0a03c5.setOnClickListener(null);
    view7f0a03c5 = null;
    view7f0a03c6.setOnClickListener(null);
    view7f0a03c6 = null;
  }
}
