/*
 * Wraps an Android GestureDetector for a track view and reports taps, leftward flings, horizontal
 * scroll deltas and the end of a touch sequence. While a scroll is in progress it stops the parent
 * from intercepting touches, and it lifts that block on up or cancel. On up or cancel the
 * listener's onScrollEnd result decides whether the event is consumed at once. Otherwise the event
 * goes on to the GestureDetector.
 */
package com.global.core.tracks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TrackGestureDetector implements View.OnTouchListener {

    private final GestureDetector mGestureDetector;
    private final TrackGestureListener mListener;

    private final ViewGroup mView;

    private boolean mIsIntercepted = false;

    public TrackGestureDetector(ViewGroup view, TrackGestureListener listener) {
        mView = view;
        mGestureDetector = new GestureDetector(view.getContext(), new GestureListener());
        mListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Up and cancel always release the parent lock and call onScrollEnd before the gesture
        // detector sees the event. A true result consumes the event, so the detector never
        // receives that up.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mIsIntercepted) {
                mView.requestDisallowInterceptTouchEvent(false);
                mIsIntercepted = false;
            }
            if (mListener.onScrollEnd()) {
                return true;
            }
        }
        return mGestureDetector.onTouchEvent(event);
    }

    private class GestureListener implements GestureDetector.OnGestureListener {

        /**
         * Compared with the fling velocity, which GestureDetector reports in pixels per second.
         */
        private static final int SWIPE_THRESHOLD_VELOCITY = 300;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event, so this view keeps receiving the rest of the
            // gesture.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mListener.onTap();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // While scrolling, block the parent (e.g. a pager) from intercepting touches:
            if (!mIsIntercepted) {
                // mIsIntercepted ensures the parent is asked only once per gesture, and lets
                // onTouch know it must release it.
                mView.requestDisallowInterceptTouchEvent(true);
                mIsIntercepted = true;
            }
            mListener.onScroll((int) distanceX);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Leftward flings have negative velocityX. For example, -500 negates to 500 > 300 and
            // fires onFling, while any rightward fling is ignored.
            if (-velocityX > SWIPE_THRESHOLD_VELOCITY) {
                mListener.onFling();
                return true;
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }
    }

    public interface TrackGestureListener {
        void onTap();
        void onFling();
        void onScroll(int dx);
        boolean onScrollEnd();
    }
}
