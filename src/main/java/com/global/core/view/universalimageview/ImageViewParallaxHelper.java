/*
 * Shifts an ImageView's drawable for a parallax effect, driven by where the view sits relative to
 * a reference view. loadFromAttributes reads the enable flag, ratios, offsets, reference id and
 * effect type once. When enabled, it registers a pre-draw listener that runs preDraw before each
 * frame while the view is attached. preDraw finds the reference view and effect lazily, wraps each
 * new drawable in a ParallaxableDrawable, then moves it by the effect's ratios scaled and offset
 * by the attributes.
 */
package com.global.core.view.universalimageview;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.global.core.R;
import com.global.core.view.universalimageview.parallax.ParallaxableDrawable;
import com.global.core.view.universalimageview.parallax.effects.AbstractParallaxEffect;
import com.global.core.view.universalimageview.parallax.effects.CenterParallaxEffect;
import com.global.core.view.universalimageview.parallax.effects.ParallaxEffectType;
import com.global.core.view.universalimageview.parallax.effects.TopParallaxEffect;
import com.global.guacamole.types.Logger;

class ImageViewParallaxHelper {

    private static final Logger LOG = Logger.FACTORY.create(ImageViewParallaxHelper.class);

    private final ImageView mView;
    private boolean mEnabled = false;
    private int mReferenceId = 0;
    private float mHorizontalRatio = 0;
    private float mHorizontalOffset = 0;
    private float mVerticalRatio = 0;
    private float mVerticalOffset = 0;

    private View mReferenceView;
    private AbstractParallaxEffect mEffect = null;
    private ParallaxableDrawable mParallaxDrawable;

    private ParallaxEffectType mParallaxType = ParallaxEffectType.CENTER;

    /**
     * One listener instance is kept so the very same object can be removed and added again on
     * attach and detach.
     */
    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = this::preDraw;

    public ImageViewParallaxHelper(ImageView view) {
        mView = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Resources.Theme theme = mView.getContext().getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.ImageViewParallaxHelper, defStyleAttr, 0);

        if (a != null) {
            mEnabled = a.getBoolean(R.styleable.ImageViewParallaxHelper_parallaxEnabled, false);

            mReferenceId = a.getResourceId(R.styleable.ImageViewParallaxHelper_parallaxReference, 0);
            mHorizontalRatio = a.getFloat(R.styleable.ImageViewParallaxHelper_parallaxHorizontalRatio, 0f);
            mHorizontalOffset = a.getFloat(R.styleable.ImageViewParallaxHelper_parallaxHorizontalOffset, 0f);

            mVerticalRatio = a.getFloat(R.styleable.ImageViewParallaxHelper_parallaxVerticalRatio, 0f);
            mVerticalOffset = a.getFloat(R.styleable.ImageViewParallaxHelper_parallaxVerticalOffset, 0f);

            // The stored int indexes ParallaxEffectType.values(), so attribute values must follow
            // the enum's declaration order; the default is CENTER's ordinal.
            mParallaxType = ParallaxEffectType.values()[a.getInt(R.styleable.ImageViewParallaxHelper_parallaxType, mParallaxType.ordinal())];

            a.recycle();
        }

        if (mEnabled) {
            mView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removing first keeps the listener from being registered twice when the view
                    // attaches after the registration made above.
                    v.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
                    v.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
                }
            });
        }
    }

    private boolean preDraw() {
        // Until the view is shown and laid out nothing is done; returning true lets the frame draw
        // as is.
        if (!mView.isShown() || mView.getWidth() == 0 || mView.getHeight() == 0) {
            return true;
        }

        // Without a reference id the parent is used. A failed lookup leaves mReferenceView null,
        // so the lookup is retried next frame. The effect is created only once, with the first
        // reference view found.
        if (mReferenceView == null) {
            if (mReferenceId != 0) {
                mReferenceView = mView.getRootView().findViewById(mReferenceId);
            } else {
                mReferenceView = ((View) mView.getParent());
            }

            if (mReferenceView != null) {
                if (mEffect == null) {
                    mEffect = createParallaxEffect();
                }
            }
        }

        Drawable newDrawable = mView.getDrawable();

        if (newDrawable == null) {
            mParallaxDrawable = null;
            return true;
        }

        // An identity check: after wrapping, the view's drawable is the wrapper itself, so a new
        // wrapper is built only when some other code set a new drawable. The wrapper takes the
        // view's size at that moment.
        if (mParallaxDrawable == null || mParallaxDrawable != newDrawable) {
            mParallaxDrawable = new ParallaxableDrawable(mView.getDrawable(), mView.getWidth(), mView.getHeight(), false);
            mView.setImageDrawable(mParallaxDrawable);
            mParallaxDrawable.onAttachedToImageView();
        }

        if (mEffect != null && mParallaxDrawable != null) {
            mEffect.invalidate();

            // 0.5 is added on each axis: an effect x ratio of 0.2 with horizontal ratio 0.5 and
            // offset 0 gives 0.2 * 0.5 + 0 + 0.5 = 0.6. With the default ratios and offsets of 0,
            // both axes stay at 0.5.
            mParallaxDrawable.parallaxTo(mEffect.getXRatio() * mHorizontalRatio + mHorizontalOffset + 0.5f,
                    mEffect.getYRatio() * mVerticalRatio + mVerticalOffset + 0.5f);
        }

        return true;
    }

    private AbstractParallaxEffect createParallaxEffect() {
        switch (mParallaxType) {
            case TOP:
                return new TopParallaxEffect(mView);
            case CENTER:
                return new CenterParallaxEffect(mView, mReferenceView);
            // For any other type mEffect stays null, so preDraw still wraps the drawable but never
            // moves it.
            default:
                return null;
        }
    }
}
