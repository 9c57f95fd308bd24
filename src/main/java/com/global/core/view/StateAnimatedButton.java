package com.global.core.view;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * Button that animates icon change according to last action and resolves correct animation using given map of arguments. All configuration
 * methods must be called in order: setActions, addAction (for every action), addTransition (for every action pair that need to be animated),
 * setAction (for initial setup).
 *
 * Use {@link #setAction(Enum)} to change current state.
 */
public class StateAnimatedButton<T extends Enum> extends AppCompatImageView {

    private int[][] mActionTransitions;
    private int[] mActionDrawableRes;
    private int[] mActionDescriptionRes;

    private T mAction = null;

    public StateAnimatedButton(Context context) {
        super(context);
    }

    public StateAnimatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateAnimatedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called first; the arrays are sized by the number of actions and indexed by ordinal,
     * so actions must be the full enum values in order.
     */
    public void setActions(T[] actions) {
        mActionDrawableRes = new int[actions.length];
        mActionDescriptionRes = new int[actions.length];
        mActionTransitions = new int[actions.length][actions.length];
    }

    public void addAction(T action, @DrawableRes int drawableRes, @StringRes int descriptionRes) {
        mActionDrawableRes[action.ordinal()] = drawableRes;
        mActionDescriptionRes[action.ordinal()] = descriptionRes;
    }

    public void addTransition(T fromAction, T toAction, @DrawableRes int transitionRes) {
        mActionTransitions[fromAction.ordinal()][toAction.ordinal()] = transitionRes;
    }

    /**
     * Sets new button action and animates icon change.
     */
    public void setAction(T action) {
        // Setting the current action again does nothing, so no animation restarts.
        if (mAction == action) {
            return;
        }

        setActionDrawable(action);
        mAction = action;

        updateContentDescription();
    }

    private void setActionDrawable(T action) {
        // The first action has no previous state to animate from, so its static drawable is shown.
        if (mAction == null) {
            setImageResource(mActionDrawableRes[action.ordinal()]);
            return;
        }

        int transitionRes = mActionTransitions[mAction.ordinal()][action.ordinal()];

        // A zero entry means no transition was added for this pair, and the target's static
        // drawable is shown.
        if (transitionRes == 0) {
            setImageResource(mActionDrawableRes[action.ordinal()]);
            return;
        }

        // The transition resource is cast to AnimatedVectorDrawable, so only such drawables may be
        // passed to addTransition.
        AnimatedVectorDrawable animatedDrawable =
                (AnimatedVectorDrawable) ContextCompat.getDrawable(getContext(), transitionRes);
        setImageDrawable(animatedDrawable);
        animatedDrawable.start();
    }

    private void updateContentDescription() {
        setContentDescription(getContext().getString(mActionDescriptionRes[mAction.ordinal()]));
    }
}
