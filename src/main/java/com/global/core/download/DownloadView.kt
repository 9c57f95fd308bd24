/*
 * A ConstraintLayout that shows the download status of one episode: each ProgressUpdate moves a
 * progress bar to the new value and picks an icon from the update's iconState. Callers push
 * updates through setProgress, which updates the bar first and then the icon. When a progress
 * animation ends, the view passes that update's episodeId to the optional listener. Calls to
 * setProgress lock on the view instance, so two updates never run their steps interleaved.
 */
package com.global.core.download

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.global.core.R
import com.global.guacamole.download.DownloadState

class DownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * When this is null, finished animations are not reported.
     */
    var downloadViewListener: DownloadViewListener? = null

    init {
        // Inflating into this view is what lets the download_icon and progress_bar lookups below
        // find their views.
        inflate(context, R.layout.view_download, this)
    }

    @Synchronized
    fun setProgress(progress: ProgressUpdate) {
        updateProgressIndicator(progress)
        updateIcon(progress.iconState)
    }

    private fun updateIcon(state: DownloadState) {
        // Some states share an icon: both failure states show the error icon, and PENDING, RUNNING
        // and PAUSED all show the stop icon.
        val iconResource = when (state) {
            DownloadState.NONE -> com.global.core.R.drawable.ic_download_start
            DownloadState.FAILED_UNKNOWN,
            DownloadState.FAILED_INSUFFICIENT_SPACE -> com.global.core.R.drawable.ic_download_error
            DownloadState.PENDING,
            DownloadState.RUNNING,
            DownloadState.PAUSED -> com.global.core.R.drawable.ic_download_stop
            DownloadState.DONE -> com.global.core.R.drawable.ic_download_clear
        }
        // The !! throws if the layout has no download_icon, while a missing progress bar is just
        // skipped.
        findViewById<ImageView>(com.global.core.R.id.download_icon)!!
            .setImageDrawable(ContextCompat.getDrawable(context, iconResource))
    }

    private fun updateProgressIndicator(progress: ProgressUpdate) {
        findViewById<ProgressBar?>(com.global.core.R.id.progress_bar)?.run {
            // The animation goes from the bar's current progress to the new value through its
            // progress setter.
            val animation = ObjectAnimator.ofInt(this, "progress", progress.progress)
                .apply {
                    // When animate is false the duration is 0, so the bar jumps straight to the
                    // value and the end callback still fires.
                    duration = if (progress.animate) ANIMATION_DURATION_ON else ANIMATION_DURATION_OFF
                    interpolator = DecelerateInterpolator()
                }

            // Each update makes a new listener that captures its own episodeId, so each end event
            // reports the episode that started it.
            val animationListener = object : DownloadView.IndicatorAnimationListener() {
                override fun onAnimationEnd(animation: Animator) {
                    downloadViewListener?.onProgressAnimationEnd(progress.episodeId)
                }
            }
            animation.addListener(animationListener)
            animation.start()

            // Visibility is set after start(), so a bar hidden with GONE still runs its animation.
            visibility = if (progress.circleVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Empty start, repeat and cancel callbacks leave onAnimationEnd as the only method a subclass
     * must write.
     */
    abstract class IndicatorAnimationListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
    }

    companion object {
        private const val ANIMATION_DURATION_ON: Long = 500
        private const val ANIMATION_DURATION_OFF: Long = 0
    }
}
