/*
 * Shows a header image and fades it out as the app bar collapses. The image is looked up in
 * onContentViewAvailable, so loadImage must not be called before that, or reading the lateinit
 * property throws.
 */
package com.global.core.behavioral.behaviors

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.core.utils.view.load
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class CollapsingToolbarBehavior(
        private val appBarLayoutId: Int,
        private val toolbarImageId: Int
) : AbstractActivityBehavior() {


    private lateinit var collapsingToolbarImage: ImageView
    private val interpolator = AccelerateInterpolator()

    override fun onContentViewAvailable(activity: IBehaviorActivity) {
        // Both lookups use !!, so a missing image id or app bar id fails here with an exception.
        collapsingToolbarImage = activity.findViewById(toolbarImageId)!!
        collapsingToolbarImage.apply {
            visibility = View.VISIBLE
            activity.findViewById<AppBarLayout>(appBarLayoutId)!!.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    val scrollRange = appBarLayout.totalScrollRange
                    // verticalOffset grows negative while the bar collapses. For example, -150 of
                    // a 300 range gives 0.5, the default accelerate curve squares that to 0.25,
                    // and alpha becomes 0.75.
                    val percentage = abs(verticalOffset / scrollRange.toFloat())
                    with(interpolator) {
                        // alpha resolves to the image from the outer apply, not to the
                        // interpolator.
                        alpha = 1.0f - getInterpolation(percentage).toFloat()
                    }
                }

            })
        }
    }

    fun loadImage(imageUrl: String, placeholder: Drawable? = null) {
        collapsingToolbarImage.load(
                url = imageUrl,
                placeholder = placeholder
        )
    }

}
