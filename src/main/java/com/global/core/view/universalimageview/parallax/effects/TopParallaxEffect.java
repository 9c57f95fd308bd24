package com.global.core.view.universalimageview.parallax.effects;

import android.view.View;

/**
 * Measures the view's top edge against the centre of the window's root view, so the image moves
 * as the view scrolls up or down the screen.
 */
public class TopParallaxEffect extends AbstractParallaxEffect {

    public TopParallaxEffect(View view) {
        super(view);
    }

    @Override
    protected View getReference() {
        // Looked up on every invalidate rather than stored.
        return mView.getRootView();
    }

    @Override
    protected float getViewOffsetX() {
        return mView.getWidth() / 2f;
    }

    @Override
    protected float getViewOffsetY() {
        // The top edge, so the Y ratio is -0.5 when the view's top is at the top of the root view.
        return 0f;
    }
}
