/*
 * Compares the view's centre with the centre of a fixed reference view, so both ratios are zero
 * when the two centres line up.
 */
package com.global.core.view.universalimageview.parallax.effects;

import android.view.View;

/**
 * Measures the view's centre against the centre of the reference view.
 */
public class CenterParallaxEffect extends AbstractParallaxEffect {

    /**
     * Kept for the effect's whole life; invalidate does nothing while it is null or has zero size.
     */
    private final View mReference;

    public CenterParallaxEffect(View view, View reference) {
        super(view);
        mReference = reference;
    }

    @Override
    protected View getReference() {
        return mReference;
    }

    @Override
    protected float getViewOffsetX() {
        return mView.getWidth() / 2f;
    }

    @Override
    protected float getViewOffsetY() {
        return mView.getHeight() / 2f;
    }
}
