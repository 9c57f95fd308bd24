/*
 * Shows two track artwork cards side by side, either of which can be tapped to expand over the
 * other and reveal its artist and title. render stores the pair, loads both images and resets the
 * cards to their standard width. A tap runs a width animation that either expands the tapped card
 * into the info card's width or restores both cards. A single expanded flag is shared by both
 * cards and decides which of those runs. Each tap also reports the tapped track's id to analytics.
 * Label text and alignments come from styled attributes read once at construction.
 */
package com.global.brandhub.trackpair

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.global.brandhub.BrandHubAnalytics
import com.global.brandhub.R
import com.global.brandhub.state.Track
import com.global.core.behavioral.view.BehaviorView
import com.global.core.utils.view.load
import com.global.ui_components.text.AutoscrollTextView
import org.koin.core.KoinComponent
import org.koin.core.inject

class TrackPairView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BehaviorView(context, attrs, defStyleAttr), KoinComponent, ITrackPairView {

    /**
     * Resolved lazily through Koin, so it is first looked up on the first tap.
     */
    private val analytics by inject<BrandHubAnalytics>()

    /**
     * True after an expand and false after a collapse or render; one flag covers both cards.
     */
    private var expandedTrack = false

    /**
     * Taps that happen before render act on these empty tracks.
     */
    private var firstTrack: Track = Track.EMPTY
    private var secondTrack: Track = Track.EMPTY

    private var text: String = ""
    private var labelAlignment = Gravity.NO_GRAVITY
    private var layoutAlignment = Gravity.NO_GRAVITY

    init {
        inflate(context, R.layout.view_track_pair, this)

        attrs?.let {
            context.theme.obtainStyledAttributes(
                it, R.styleable.TrackPairView, defStyleAttr, 0).apply {
                // If the attribute is absent, text keeps its empty default; with no attrs at all
                // the label shows that same empty default.
                text = getString(R.styleable.TrackPairView_text) ?: text
                // Both alignments keep NO_GRAVITY when their attribute is missing.
                labelAlignment =
                    getInt(R.styleable.TrackPairView_textAlignment, labelAlignment)
                layoutAlignment =
                    getInt(R.styleable.TrackPairView_layoutAlignment, layoutAlignment)
                recycle()
            }
        }

        findViewById<TextView>(R.id.label_track_pair)!!.text = text
        // The root view's layout params must be FrameLayout.LayoutParams, or the cast below
        // throws.
        findViewById<TextView>(R.id.label_track_pair)!!.gravity = labelAlignment
        (findViewById<ConstraintLayout>(R.id.track_pair_root)!!.layoutParams as FrameLayout.LayoutParams)
            .gravity = layoutAlignment

        // The listeners are attached once and read firstTrack and secondTrack when tapped, so
        // later render calls need no rewiring.
        createExpandCollapseFunction()
    }

    override fun render(tracks: Pair<Track, Track>, defaultTrackArtwork: Drawable?) {
        firstTrack = tracks.first
        secondTrack = tracks.second

        findViewById<ImageView>(R.id.first_track)!!.load(
            url = firstTrack.artworkUrl,
            size = IMAGE_SIZE,
            fallbackDrawable = firstTrack.fallbackDrawable)

        findViewById<ImageView>(R.id.second_track)!!.load(
            url = secondTrack.artworkUrl,
            size = IMAGE_SIZE,
            fallbackDrawable = secondTrack.fallbackDrawable)

        // Loading new tracks also drops any expanded card and hides the info card.
        resetViewState()
    }

    private fun createExpandCollapseFunction() {
        findViewById<ImageView>(R.id.first_track)!!.setOnClickListener {
            expandCollapseTrack(
                findViewById<View>(R.id.first_track_layout)!!,
                findViewById<View>(R.id.second_track_layout)!!,
                firstTrack)
        }

        findViewById<ImageView>(R.id.second_track)!!.setOnClickListener {
            expandCollapseTrack(
                findViewById<View>(R.id.second_track_layout)!!,
                findViewById<View>(R.id.first_track_layout)!!,
                secondTrack)
        }
    }

    /**
     * The first card's listener passes it as the one to expand; the second card's listener passes
     * the second card. The flag decides whether to expand or collapse, and takes the boolean each
     * helper returns.
     */
    private fun expandCollapseTrack(trackExpandView: View, trackCollapseView: View, trackInfo: Track) {
        expandedTrack = if (expandedTrack) {
            collapseTrack(trackExpandView, trackCollapseView)
        } else {
            expandTrack(trackExpandView, trackCollapseView, trackInfo)
        }
        // Reported on every tap, whether the card expands or collapses.
        analytics.trackInfoTapped(trackInfo.id)
    }

    private fun expandTrack(expand: View, collapse: View, trackInfo: Track): Boolean {
        val initialExpandViewWidth = expand.width
        val initialCollapseViewWidth = collapse.width

        // The tapped card grows to the info card's width while the other shrinks to 0, e.g. cards
        // of 200 and an info card of 600 grow one card by 400 and shrink the other by 200.
        val distanceToExpand = findViewById<CardView>(R.id.artist_title_layout)!!.width - initialExpandViewWidth
        val distanceToCollapse = 0 + initialCollapseViewWidth

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // Both cards ignore taps while this animation runs, from the frame where
                // interpolated time is exactly 0 until it reaches exactly 1.
                if (interpolatedTime == 0f) {
                    setTracksClicksEnabled(false)
                }
                if (interpolatedTime == 1f) {
                    setTracksClicksEnabled(true)
                }

                // Widths are set directly on each frame instead of through the Transformation;
                // toInt truncates the intermediate values.
                expand.layoutParams.width =
                    (initialExpandViewWidth + distanceToExpand * interpolatedTime).toInt()
                collapse.layoutParams.width =
                    (initialCollapseViewWidth - distanceToCollapse * interpolatedTime).toInt()

                expand.requestLayout()
                collapse.requestLayout()
            }

            // Tells the animation framework that this animation changes view bounds.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        animation.duration = ANIMATION_DURATION_MILLIS

        // The text is filled in before the fade-in starts, so the info card appears with the
        // tapped track's details.
        fillTrackData(trackInfo)
        setTrackDataVisible(true)

        // Runs on this whole view, while applyTransformation resizes the two child cards.
        startAnimation(animation)

        return true
    }

    private fun collapseTrack(expanded: View, collapsed: View): Boolean {
        val initialExpandedViewWidth = expanded.width
        val initialCollapsedViewWidth = collapsed.width

        // getDimension returns a float, so the distances below are floats.
        val collapsedViewWidth = resources.getDimension(R.dimen.track_card_width)

        // From an expanded card of 600 and a collapsed card of 0, with a standard width of 200,
        // the first shrinks by 400 and the second grows by 200, leaving both at 200.
        val distanceToCollapse = initialExpandedViewWidth - collapsedViewWidth
        val distanceToExpand = initialCollapsedViewWidth + collapsedViewWidth

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                if (interpolatedTime == 0f) {
                    setTracksClicksEnabled(false)
                }
                if (interpolatedTime == 1f) {
                    setTracksClicksEnabled(true)
                }

                expanded.layoutParams.width =
                    (initialExpandedViewWidth - distanceToCollapse * interpolatedTime).toInt()
                collapsed.layoutParams.width =
                    (initialCollapsedViewWidth + distanceToExpand * interpolatedTime).toInt()

                expanded.requestLayout()
                collapsed.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        animation.duration = ANIMATION_DURATION_MILLIS

        // Only fades the info card out; its artist and title text stays until the next expand.
        setTrackDataVisible(false)

        startAnimation(animation)

        return false
    }

    /**
     * Sets both cards straight to the standard width with no animation, and hides the info card.
     */
    private fun resetViewState() {
        findViewById<CardView>(R.id.first_track_layout)!!.layoutParams.width =
            resources.getDimension(R.dimen.track_card_width).toInt()
        findViewById<CardView>(R.id.second_track_layout)!!.layoutParams.width =
            resources.getDimension(R.dimen.track_card_width).toInt()

        findViewById<CardView>(R.id.first_track_layout)!!.requestLayout()
        findViewById<CardView>(R.id.second_track_layout)!!.requestLayout()

        expandedTrack = false
        setTrackDataVisible(false)
    }

    private fun fillTrackData(trackInfo: Track) {
        findViewById<AutoscrollTextView>(R.id.track_artist)!!.text = trackInfo.artist
        findViewById<AutoscrollTextView>(R.id.track_title)!!.text = trackInfo.title
    }

    /**
     * Only animates the info card's alpha over the same duration as the width animation; its
     * visibility and layout are not changed.
     */
    private fun setTrackDataVisible(visible: Boolean) {
        if (visible) {
            findViewById<CardView>(R.id.artist_title_layout)!!
                .animate()
                .setDuration(ANIMATION_DURATION_MILLIS)
                .alpha(1f)
        } else {
            findViewById<CardView>(R.id.artist_title_layout)!!
                .animate()
                .setDuration(ANIMATION_DURATION_MILLIS)
                .alpha(0f)
        }
    }

    /**
     * Toggles clickability on both artwork images together, so neither can start an animation
     * while another is in progress.
     */
    private fun setTracksClicksEnabled(enabled: Boolean) {
        findViewById<ImageView>(R.id.first_track)!!.isClickable = enabled
        findViewById<ImageView>(R.id.second_track)!!.isClickable = enabled
    }

    companion object {
        const val ANIMATION_DURATION_MILLIS = 350L
        const val IMAGE_SIZE = 320
    }
}
