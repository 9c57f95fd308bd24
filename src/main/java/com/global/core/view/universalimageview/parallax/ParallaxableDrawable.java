package com.global.core.view.universalimageview.parallax;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Wraps a drawable for a view of the given size: the image is scaled to cover the view (or, with
 * fitInside, to fit in it) and parallaxTo moves it inside the view. Positions run from 0 (image
 * against the left/top edge) to 1 (against the right/bottom edge); 0.5 centres it.
 */
public class ParallaxableDrawable extends Drawable {

    private final Drawable mDrawable;
    private final int mWidth;
    private final int mHeight;
    private final boolean mFitInside;
    private float mX = 0.5f;
    private float mY = 0.5f;

    public ParallaxableDrawable(Drawable drawable, int width, int height, boolean fitInside) {
        mDrawable = drawable;
        mWidth = width;
        mHeight = height;
        mFitInside = fitInside;
    }

    /**
     * Sets the image bounds for the current position; until this runs, the wrapped drawable keeps
     * whatever bounds it had.
     */
    public void onAttachedToImageView() {
        updateImageBounds();
        invalidateSelf();
    }

    public void parallaxTo(float x, float y) {
        // Clamped to 0..1 so the image never moves past the view's edges.
        x = Math.max(0f, Math.min(1f, x));
        y = Math.max(0f, Math.min(1f, y));
        if (x == mX && y == mY) {
            return;
        }
        mX = x;
        mY = y;
        updateImageBounds();
        invalidateSelf();
    }

    private void updateImageBounds() {
        // Drawables without a size of their own (colours) just fill the view.
        int imageWidth = mDrawable.getIntrinsicWidth() > 0 ? mDrawable.getIntrinsicWidth() : mWidth;
        int imageHeight = mDrawable.getIntrinsicHeight() > 0 ? mDrawable.getIntrinsicHeight() : mHeight;
        float scaleX = mWidth / (float) imageWidth;
        float scaleY = mHeight / (float) imageHeight;
        // Example: a 200x100 image in a 100x100 view gives scaleX 0.5 and scaleY 1. Covering takes
        // 1 (200x100, cropped); fitting takes 0.5 (100x50).
        float scale = mFitInside ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        int width = Math.round(imageWidth * scale);
        int height = Math.round(imageHeight * scale);
        // When covering, mWidth - width is zero or negative: in the example left runs from 0 to
        // -100, and mX 0.5 gives -50, centred.
        int left = Math.round((mWidth - width) * mX);
        int top = Math.round((mHeight - height) * mY);
        mDrawable.setBounds(left, top, left + width, top + height);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        // The image bounds are relative to this drawable's top-left, so the canvas is moved to
        // where this drawable is placed.
        canvas.translate(getBounds().left, getBounds().top);
        // Clipped to the view size so the part of a covering image that overflows is not drawn.
        canvas.clipRect(0, 0, mWidth, mHeight);
        mDrawable.draw(canvas);
        // This undoes both the translate and the clip.
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        // This drawable's size is the view's size, whatever the image's own size is.
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }
}
