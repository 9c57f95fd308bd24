/*
 * Loads remote images into an ImageView as bitmaps through Glide, with an optional
 * lower-resolution thumbnail request. loadFromAttributes reads the placeholder, fade, scale factor
 * and fixed request sizes. It also registers a one-shot pre-draw listener that replays a pending
 * IImageUrl load once the view is measured. fetchBitmap with IImageUrl objects stores them and
 * loads at once only if the view already has a measured width, because the URL depends on that
 * width; plain string URLs load straight away. Each request shows the placeholder while loading
 * and on error, and hands ready bitmaps to the optional success listener.
 */
package com.global.core.view.universalimageview;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.global.core.R;
import com.global.guacamole.playback.tracks.data.IImageUrl;
import com.global.guacamole.types.Logger;
import com.global.guacamole.types.SuccessListener;

class ImageViewRequestHelper {

    private static final int UNKNOWN_REASON_SIZE_FOR_TRANSITION = 256;
    private static final Logger LOG = Logger.FACTORY.create(ImageViewRequestHelper.class);

    private final ImageView mView;

    private SuccessListener<Bitmap> mSuccessListener = null;
    private boolean mFadeIn = false;
    private Drawable mPlaceholder;
    private float mScaleFactor;
    private int mOverrideDimen;
    /**
     * Both overrides are square edge sizes passed to Glide; 0 or less leaves the size to Glide.
     */
    private int mOverrideThumbnailDimen;
    /**
     * Stored so a load asked for before measurement can be replayed by the pre-draw listener; the
     * string overloads clear them.
     */
    private IImageUrl mImageUrl;
    private IImageUrl mThumbnailImageUrl;

    ImageViewRequestHelper(ImageView view) {
        mView = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyle) {
        Resources.Theme theme = mView.getContext().getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.UniversalImageView, defStyle, 0);
        @DrawableRes int placeholderId = 0;

        if (a != null) {
            placeholderId = a.getResourceId(R.styleable.UniversalImageView_placeholder, 0);
            mFadeIn = a.getBoolean(R.styleable.UniversalImageView_fadeIn, false);
            // Multiplies the measured width before an IImageUrl is asked for its URL; defaults to
            // 1.
            mScaleFactor = a.getFloat(R.styleable.UniversalImageView_scaleFactor, 1f);
            mOverrideDimen = a.getInt(R.styleable.UniversalImageView_overrideDimen, 0);
            mOverrideThumbnailDimen = a.getInt(R.styleable.UniversalImageView_overrideThumbnailDimen, 0);

            a.recycle();
        }

        // An explicit placeholder attribute wins; otherwise the theme's artworkPlaceholder is
        // used, unless a placeholder is already set.
        if (placeholderId != 0) {
            mPlaceholder = ContextCompat.getDrawable(mView.getContext(), placeholderId);
        } else if (mPlaceholder == null) {
            loadPlaceholderFromTheme();
        }

        // The layout editor shows the placeholder directly.
        if (mView.isInEditMode()) {
            mView.setImageDrawable(mPlaceholder);
        }

        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Runs only on the first frame, when getImageWidth returns a real width; the
                // listener removes itself whether or not a URL was pending.
                if (mImageUrl != null) {
                    fetchBitmapInternal(
                        mImageUrl.getImageUrl(getImageWidth()),
                        mThumbnailImageUrl != null ? mThumbnailImageUrl.getImageUrl(getImageWidth()) : null
                    );
                }

                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        };

        mView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    void fetchBitmap(IImageUrl imageUrl) {
        fetchBitmap(imageUrl, null);
    }

    void fetchBitmap(IImageUrl imageUrl, IImageUrl thumbnailImageUrl) {
        this.mImageUrl = imageUrl;
        this.mThumbnailImageUrl = thumbnailImageUrl;
        // With no measured width yet, the stored URLs are left for the pre-draw listener.
        if (mView.getMeasuredWidth() > 0) {
            fetchBitmapInternal(
                    imageUrl.getImageUrl(getImageWidth()),
                    thumbnailImageUrl != null ? thumbnailImageUrl.getImageUrl(getImageWidth()) : null
            );
        }
    }

    void fetchBitmap(String imageUrl) {
        fetchBitmap(imageUrl, null);
    }

    void fetchBitmap(String imageUrl, String thumbnailUrl) {
        // Clearing the stored IImageUrl values keeps the pre-draw listener from replacing this
        // load with an older one.
        mImageUrl = null;
        mThumbnailImageUrl = null;

        fetchBitmapInternal(imageUrl, thumbnailUrl);
    }

    void setPlaceholder(@DrawableRes int placeholderId) {
        mPlaceholder = ContextCompat.getDrawable(mView.getContext(), placeholderId);
    }

    void setSuccessListener(SuccessListener<Bitmap> successListener) {
        this.mSuccessListener = successListener;
    }

    private void fetchBitmapInternal(String imageUrl, String thumbnailUrl) {
        RequestBuilder<Bitmap> builder;

        // The thumbnail request uses its own override size, so it can be fetched smaller than the
        // main image.
        if (thumbnailUrl != null) {
            builder = createRequest(imageUrl, mOverrideDimen).thumbnail(createRequest(thumbnailUrl, mOverrideThumbnailDimen));
        } else {
            builder = createRequest(imageUrl, mOverrideDimen);
        }

        builder
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        LOG.e("Load failed " + imageUrl);
                        // Both callbacks return false, so Glide goes on with its normal handling:
                        // the error placeholder still shows on failure and the bitmap is still set
                        // into the view on success.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (mSuccessListener != null && resource != null) {
                            mSuccessListener.onRequestSuccess(resource);
                        }

                        return false;
                    }
                })
                .into(mView);
    }

    private RequestBuilder<Bitmap> createRequest(String imageUrl, int overrideImageSize) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(mPlaceholder)
                .error(mPlaceholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter();

        // With an override of 300 the request asks for a 300 by 300 bitmap, and dontTransform
        // drops the fitCenter set above.
        if (overrideImageSize > 0) {
            requestOptions = requestOptions.override(overrideImageSize, overrideImageSize)
                    .dontTransform();
        }

        // The memory category is set on the process-wide Glide instance, so it affects all loads,
        // not just this request.
        Glide.get(mView.getContext()).setMemoryCategory(MemoryCategory.HIGH);

        // Applied after the attribute override, so it replaces that size.
        if (mView.getTransitionName() != null && mView.getWidth() == 0) {
            // View takes part in a transition but has no size yet, so request a fixed size
            requestOptions = requestOptions.override(UNKNOWN_REASON_SIZE_FOR_TRANSITION, UNKNOWN_REASON_SIZE_FOR_TRANSITION);
        }

        RequestBuilder<Bitmap> requestBuilder = Glide.with(mView.getContext())
                .asBitmap()
                .load(imageUrl)
                .apply(requestOptions);

        // Cross-fade is added only when the fadeIn attribute was true.
        return mFadeIn ? requestBuilder.transition(BitmapTransitionOptions.withCrossFade()) : requestBuilder;
    }

    private void loadPlaceholderFromTheme() {
        TypedArray a = mView.getContext().obtainStyledAttributes(new int[]{R.attr.artworkPlaceholder});

        if (a != null) {
            mPlaceholder = a.getDrawable(0);
            a.recycle();
        }
    }

    private int getImageWidth() {
        // A measured width of 400 with scale factor 0.5 gives 200; the cast drops any fraction.
        return (int) (mView.getMeasuredWidth() * mScaleFactor);
    }

}
