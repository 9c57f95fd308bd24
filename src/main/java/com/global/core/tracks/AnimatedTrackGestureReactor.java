/*
 * Turns TrackGestureDetector callbacks into movement of a track view. Taps go straight to the
 * listener. When the view is swipeable, leftward scrolls drag it, clamped so it never moves right
 * of its origin. On scroll end it is either swiped, if dragged past 60% of its width, or animated
 * back with an overshoot. A fast leftward fling also swipes. A swipe notifies the listener first
 * and then, if enabled, slides the view out while fading it.
 */
package com.global.core.tracks;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.global.guacamole.types.Logger;

public class AnimatedTrackGestureReactor implements View.OnTouchListener {

    private static final Logger LOG = Logger.FACTORY.create(AnimatedTrackGestureReactor.class);

    public static final int SLIDE_AWAY_ANIMATION_DURATION_MS = 500;
    /**
     * Fraction of the measured width. With width 1000, a translation of -700 gives 0.7 and counts
     * as a swipe, while -500 gives 0.5 and springs back.
     */
    private static final float SWIPE_THRESHOLD = 0.6f;
    private static final int BACK_TO_DEFAULT_ANIMATION_DELAY_MS = 15;

    private final TrackGestureDetector mTrackGestureDetector;
    private final TrackViewListener mTrackViewListener;
    private final boolean mAnimateAfterSwipe;

    public AnimatedTrackGestureReactor(ViewGroup view, TrackViewListener listener, boolean isSwipeable, boolean animateAfterSwipe) {
        mTrackViewListener = listener;
        mAnimateAfterSwipe = animateAfterSwipe;
        mTrackGestureDetector = new TrackGestureDetector(view, new TrackGestureDetector.TrackGestureListener() {
            @Override
            public void onTap() {
                listener.onTap();
            }

            @Override
            public void onFling() {
                if (isSwipeable) onSwipe(view);
            }

            @Override
            public void onScroll(int distance) {
                if (isSwipeable) {
                    // distance is positive when the finger moves left. With translation -20,
                    // distance 30 gives -50, and distance -100 gives min(0, 80) = 0, so dragging
                    // right stops at the origin.
                    view.setTranslationX(Math.min(0, (int) (view.getTranslationX() - distance)));
                    listener.onScroll();
                }
            }

            @Override
            public boolean onScrollEnd() {
                if (isSwipeable && Math.abs(view.getTranslationX()) / (float) view.getMeasuredWidth() > SWIPE_THRESHOLD) {
                    AnimatedTrackGestureReactor.this.onSwipe(view);
                    return true;
                } else {
                    // Also reached on every touch-up that was not a swipe, including plain taps
                    // and non-swipeable views.
                    returnToOrigin(view);
                    return false;
                }
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return mTrackGestureDetector.onTouch(view, event);
    }

    private void onSwipe(View view) {
        mTrackViewListener.onSwipe();
        // Cancels any running return-to-origin animation so the slide-away, or the current
        // position, is not overridden.
        view.animate().cancel();
        if (mAnimateAfterSwipe) slideAway(view);
    }

    private void slideAway(View view) {
        view.animate()
                .translationX(-view.getWidth())
                .setDuration(SLIDE_AWAY_ANIMATION_DURATION_MS)
                .alpha(0)
                .start();
    }

    private void returnToOrigin(View view) {
        view.animate()
                .setStartDelay(BACK_TO_DEFAULT_ANIMATION_DELAY_MS)
                .translationX(0)
                .alpha(1)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }
}
