package com.global.core.view.universalimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.global.guacamole.playback.tracks.data.IImageUrl;

/**
 * Image view that loads its image from a URL (sized to the view's width) with Glide, with optional
 * placeholder, fade-in and parallax set from XML attributes.
 */
public class UniversalImageView extends AppCompatImageView {

    private final ImageViewRequestHelper mRequestHelper;

    public UniversalImageView(Context context) {
        this(context, null);
    }

    public UniversalImageView(Context context, AttributeSet attrs) {
        // 0 means no default style attribute, so only attrs and the theme apply.
        this(context, attrs, 0);
    }

    public UniversalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRequestHelper = new ImageViewRequestHelper(this);
        // Given defStyleAttr too, so the helper reads attributes the same way the view itself
        // does.
        mRequestHelper.loadFromAttributes(attrs, defStyleAttr);
        // This helper is not kept in a field; it is only created and handed the attributes here.
        new ImageViewParallaxHelper(this).loadFromAttributes(attrs, defStyleAttr);
    }

    public void setUrl(IImageUrl imageUrl) {
        mRequestHelper.fetchBitmap(imageUrl);
    }

    public void setUrl(IImageUrl imageUrl, IImageUrl thumbnailImageUrl) {
        mRequestHelper.fetchBitmap(imageUrl, thumbnailImageUrl);
    }

    /**
     * For callers that have a plain string URL rather than an IImageUrl.
     */
    public void setUrl(String imageUrl) {
        mRequestHelper.fetchBitmap(imageUrl);
    }

    /**
     * Used for the following requests, while they load and when they fail.
     */
    public void setPlaceholder(@DrawableRes int placeholderId) {
        mRequestHelper.setPlaceholder(placeholderId);
    }
}
