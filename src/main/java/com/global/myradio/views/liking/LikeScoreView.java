/*
 * Shows a vote score as a row of small heart icons, one per point of the absolute score, with like
 * icons for positive scores and dislike icons for negative ones. voteUp and voteDown move the
 * score by one and add or remove a single heart under an animated layout transition. setScore
 * rebuilds the whole row without animation. Only vote-down changes attach the animation listener,
 * so a VoteAnimationListener hears when a vote-down animation ends or is cancelled.
 */
package com.global.myradio.views.liking;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.global.myradio.R;

public class LikeScoreView extends LinearLayout {

    /**
     * This is a field initializer, which runs after the LinearLayout constructor, so getContext()
     * already returns the context here.
     */
    private final LayoutTransition mAnimatedTransition = new AnimatedLayoutTransition(getContext());
    private VoteAnimationListener mListener = () -> {
        // Default to no-op
    };
    /**
     * Its sign picks the icon type, and its absolute value matches the number of child hearts.
     */
    private int mScore = 0;

    Animator.AnimatorListener mAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animator) {
            mListener.onVoteDownAnimationEnd();
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            mListener.onVoteDownAnimationEnd();
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }
    };

    public int getScore() {
        return mScore;
    }

    public LikeScoreView(Context context) {
        super(context);
        init();
    }

    public LikeScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutTransition(mAnimatedTransition);
    }

    public void voteUp() {
        // Vote-up animations must not report a vote-down animation end.
        mAnimatedTransition.getAnimator(LayoutTransition.APPEARING).removeListener(mAnimationListener);
        mAnimatedTransition.getAnimator(LayoutTransition.DISAPPEARING).removeListener(mAnimationListener);
        mScore += 1;
        // Example: going from -2 to -1 is not above zero, so a dislike heart is removed instead of
        // a like heart being added.
        if (mScore > 0) {
            addHeart();
        } else {
            removeHeart();
        }
    }

    public void voteDown() {
        // Removing before adding keeps the listener registered at most once, since an Animator
        // keeps duplicate listeners.
        mAnimatedTransition.getAnimator(LayoutTransition.APPEARING).removeListener(mAnimationListener);
        mAnimatedTransition.getAnimator(LayoutTransition.DISAPPEARING).removeListener(mAnimationListener);
        mAnimatedTransition.getAnimator(LayoutTransition.APPEARING).addListener(mAnimationListener);
        mAnimatedTransition.getAnimator(LayoutTransition.DISAPPEARING).addListener(mAnimationListener);
        mScore -= 1;
        if (mScore >= 0) {
            removeHeart();
        } else {
            addHeart();
        }
    }

    public void animateOutOfScale() {
        int delay = getResources().getInteger(R.integer.myradio_liking_heart_beat_duration_ms);

        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets its own Animation, since each needs its own start offset.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.heart_beat);
            // With integer maths and a delay of 300, the children start at 0, 100 and 200 ms.
            animation.setStartOffset(i * delay / 3); // each view starts a third of a beat after the previous one

            getChildAt(i).startAnimation(animation);
        }
    }

    public void setScore(int score) {
        if (mScore == score) {
            return;
        }

        mScore = score;
        // Rebuild the hearts without the layout animation.
        this.setLayoutTransition(null);
        removeAllViews();
        // Each heart is inflated with the new score's sign, and a score of zero leaves the row
        // empty.
        for (int i = 0; i < Math.abs(mScore); i++) {
            final View heartView = createHeartView();
            heartView.setAlpha(1.0f);
            addView(heartView);
        }

        final LayoutTransition layoutTransition = getLayoutTransition();
        if (layoutTransition != mAnimatedTransition) {
            setLayoutTransition(mAnimatedTransition);
        }
    }

    /**
     * The listener must be non-null, because the animation callbacks call it without a check.
     */
    public void setOnVoteAnimationListener(VoteAnimationListener listener) {
        mListener = listener;
    }

    public interface VoteAnimationListener {

        void onVoteDownAnimationEnd();
    }

    private void addHeart() {
        View heartView = createHeartView();
        if (heartView != null) {
            addView(heartView);
        }
    }

    private void removeHeart() {
        // The score has already moved one step toward zero, so index abs(score) is the last heart:
        // going from 2 to 1 removes child 1. getChildAt returns null when the index is out of
        // range.
        View lastHeartView = getChildAt(Math.abs(mScore));
        if (lastHeartView != null) {
            removeView(lastHeartView);
        }
    }

    private View createHeartView() {
        // Zero has no icon type, so no view is made, and addHeart skips the null.
        if (mScore == 0) {
            return null;
        }
        int layoutId = mScore > 0 ? R.layout.myradio_like_small_icon : R.layout.myradio_dislike_small_icon;
        return inflate(getContext(), layoutId, null);
    }
}
