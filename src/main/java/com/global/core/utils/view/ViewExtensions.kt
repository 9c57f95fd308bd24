package com.global.core.utils.view

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton

/**
 * Loads the image at url into this view with Glide. A size above 0 requests a square of that many
 * pixels (sizeHint, maxWidth and urlSize are other names callers use for it); otherwise the view's
 * own size is used. fallbackDrawable shows for a null url and on failure, unless errorRes names
 * another drawable for failures; placeholder shows while loading. onSuccess runs once the image
 * is in.
 */
fun ImageView.load(
    url: String?,
    size: Int = 0,
    placeholder: Drawable? = null,
    fallbackDrawable: Drawable? = null,
    @DrawableRes errorRes: Int = 0,
    centerCrop: Boolean = false,
    isCircleCrop: Boolean = false,
    sizeHint: Int = 0,
    maxWidth: Int = 0,
    urlSize: Int = 0,
    onSuccess: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
) {
    var options = RequestOptions().placeholder(placeholder).fallback(fallbackDrawable)
    // errorRes takes precedence for failures. 0 means no resource was given.
    options = if (errorRes != 0) options.error(errorRes) else options.error(fallbackDrawable)
    // The first value above 0 wins, in this order. For example, size 0, sizeHint 120 and maxWidth
    // 300 request 120 by 120.
    val requestSize = listOf(size, sizeHint, maxWidth, urlSize).firstOrNull { it > 0 }
    if (requestSize != null) options = options.override(requestSize)
    if (centerCrop) options = options.centerCrop()
    if (isCircleCrop) options = options.circleCrop()

    Glide.with(this)
        .load(url)
        .apply(options)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onError?.invoke()
                // Returning false lets Glide go on to show the error drawable.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess?.invoke()
                // Returning false lets Glide still set the drawable on the view.
                return false
            }
        })
        .into(this)
}

/**
 * Loads the image at url as the button's icon, at imageSize (or targetSizeCenter) pixels when
 * given.
 */
fun MaterialButton.load(url: String?, imageSize: Int = 0, targetSizeCenter: Int = 0) {
    // With no size given, the image loads at its original size.
    val requestSize = listOf(imageSize, targetSizeCenter).firstOrNull { it > 0 } ?: Target.SIZE_ORIGINAL
    Glide.with(this)
        .load(url)
        .into(object : CustomTarget<Drawable>(requestSize, requestSize) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The icon is set directly. The button gets no placeholder or error drawable.
                icon = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Glide may reuse the old resource once the request is cleared, so the icon must
                // stop holding it.
                icon = placeholder
            }
        })
}

/**
 * Shows the text, or hides the view when the text is null or empty.
 */
fun TextView.setTextOrHide(text: String?) {
    this.text = text
    // The text is set even when hiding, so an empty string clears old text.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
