package com.global.core.view.universalimageview.parallax.effects;

import android.view.View;

/**
 * Works out, on each invalidate, how far a view is from a reference point as a ratio of the
 * reference's size; about -0.5 to 0.5 while the view is inside the reference.
 */
public abstract class AbstractParallaxEffect {

    /**
     * Reused for both location reads, so invalidate allocates nothing per call.
     */
    private final int[] mLocation = new int[2];
    protected final View mView;
    /**
     * 0 until the first invalidate with a sized reference.
     */
    private float mXRatio;
    private float mYRatio;

    protected AbstractParallaxEffect(View view) {
        mView = view;
    }

    public void invalidate() {
        View reference = getReference();
        // A zero size would divide by zero, so the previous ratios are kept instead.
        if (reference == null || reference.getWidth() == 0 || reference.getHeight() == 0) {
            return;
        }
        // The reference centre is computed before mLocation is overwritten by the view's location.
        reference.getLocationInWindow(mLocation);
        float referenceX = mLocation[0] + reference.getWidth() / 2f;
        float referenceY = mLocation[1] + reference.getHeight() / 2f;
        mView.getLocationInWindow(mLocation);
        // Example: a reference 1000 wide at x 0 and a view point at x 750 give (750 - 500) / 1000
        // = 0.25.
        mXRatio = (mLocation[0] + getViewOffsetX() - referenceX) / reference.getWidth();
        mYRatio = (mLocation[1] + getViewOffsetY() - referenceY) / reference.getHeight();
    }

    public float getXRatio() {
        return mXRatio;
    }

    public float getYRatio() {
        return mYRatio;
    }

    protected abstract View getReference();

    /**
     * The point of the view measured, from its left edge.
     */
    protected abstract float getViewOffsetX();

    /**
     * The point of the view measured, from its top edge.
     */
    protected abstract float getViewOffsetY();
}
