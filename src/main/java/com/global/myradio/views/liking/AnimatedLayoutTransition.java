package com.global.myradio.views.liking;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;

import com.global.myradio.R;

/**
 * Hearts grow in when added and shrink away when removed, each over one heart beat.
 */
class AnimatedLayoutTransition extends LayoutTransition {

    AnimatedLayoutTransition(Context context) {
        // setDuration with no transition type applies to every animation, including the change
        // animations that move the hearts that remain.
        setDuration(context.getResources().getInteger(R.integer.myradio_liking_heart_beat_duration_ms));
        setAnimator(APPEARING, heartAnimator(0f, 1f));
        setAnimator(DISAPPEARING, heartAnimator(1f, 0f));
    }

    private static ObjectAnimator heartAnimator(float from, float to) {
        // The target is left null because LayoutTransition sets each appearing or disappearing
        // child as the target. Alpha and scale move together, so at 0 the heart is both invisible
        // and shrunk to nothing.
        return ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat("alpha", from, to),
                PropertyValuesHolder.ofFloat("scaleX", from, to),
                PropertyValuesHolder.ofFloat("scaleY", from, to));
    }
}
