/*
 * Shows a brand's now-playing row in a RecyclerView: the current track or show, the tracks before
 * and after it, a play button, and, while a live video is ACTIVE, a video preview tile. bind is
 * the only entry point. It rewrites every view from a BrandHubItemState and decides whether to
 * create, start, stop or drop the ExoPlayerManager. That manager is the only state kept across
 * binds, and eventListener turns its playback callbacks into spinner and error-image visibility.
 * Views are looked up by id on each use rather than cached.
 */
package com.global.brandhub.hubitem

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.global.brandhub.R
import com.global.brandhub.state.BrandHubItemState
import com.global.brandhub.state.LiveVideoStatus
import com.global.brandhub.state.NowPlayingData
import com.global.brandhub.state.Show
import com.global.brandhub.state.Track
import com.global.brandhub.trackpair.TrackPairView
import com.global.configuration.style.BrandThemeResolver
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.utils.color.ColorUtils
import com.global.core.utils.view.load
import com.global.core.video.ExoPlayerManager
import com.global.core.video.PlaybackEventListener
import com.global.guacamole.brand.Brand
import com.global.ui_components.progressbar.LoadingProgressBar
import com.google.android.exoplayer2.ui.PlayerView

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Inflates brandhub_now_playing as the row view; KoinComponent is what lets accessibilityUtils be
 * obtained through inject().
 */
class NowPlayingHolder(
    parent: ViewGroup,
    private val playListener: PlayListener,
    private val brand: Brand,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.brandhub_now_playing, parent, false)
), KoinComponent {

    /**
     * Null whenever the video status is not ACTIVE; created on the first ACTIVE bind and kept
     * across later binds so a running preview is not restarted.
     */
    private var exoPlayerManager: ExoPlayerManager? = null

    private val accessibilityUtils: AccessibilityUtils by inject()

    /**
     * The loading, error and radio-data steps are not exclusive and each overwrites
     * current_info_text in that order, so the last one that applies wins; e.g. isLoading together
     * with a track in radioData ends up showing the track title.
     */
    fun bind(state: BrandHubItemState) {
        if (state.isLoading) {
            itemView.findViewById<TextView>(R.id.current_info_text)!!.text =
                itemView.context.getString(R.string.brand_hub_item_loading_title)
            itemView.findViewById<TextView>(R.id.current_info_subtext)!!.text = ""
        }

        // The message is treated as a string resource id and resolved with getString.
        state.errorRadioMessage?.let {
            itemView.findViewById<TextView>(R.id.current_info_text)!!.text =
                itemView.context.getString(R.string.brand_hub_item_error_title)
            itemView.findViewById<TextView>(R.id.current_info_subtext)!!.text =
                itemView.context.getString(it)
        }

        state.radioData?.let {
            // A track takes priority over a show; when neither is present, whatever text and
            // images an earlier bind left stay in place.
            if (it.track != null) {
                setTrackInfo(it.track)
            } else if (it.show != null) {
                setShowInfo(it.show)
            }
        }

        setPreviousAndNextTracks(state.radioData)
        setPlayButton(state)

        setVideoTile(state.videoData)
        if (state.videoData is LiveVideoStatus.ACTIVE) {
            if (exoPlayerManager == null) {
                exoPlayerManager = ExoPlayerManager()
            }

            // Video is playing when live tile is visible otherwise stop video and show buffer spinner
            if (state.isBrandVisible) {
                // `playing != true` is true for both false and null, so playback starts unless the
                // manager reports it is already playing; repeated binds while visible do not
                // re-init the player.
                if (exoPlayerManager == null || exoPlayerManager?.playing != true) {
                    startVideoPreviewPlayback(state.videoData.liveVideoData.videoLink.videoUrl)
                }
            } else {
                // The player is released but the manager object is kept, so the next visible bind
                // calls init again on the same instance; the spinner stands in for the video
                // meanwhile.
                stopVideoPreviewPlayback()
                itemView.findViewById<LoadingProgressBar>(R.id.live_video_preview_spinner)!!.visibility =
                    View.VISIBLE
                itemView.findViewById<ImageView>(R.id.live_video_error_image)!!.visibility =
                    View.GONE
            }
        } else {
            // Any running player is released before the manager is dropped; a later ACTIVE state
            // creates a fresh one.
            stopVideoPreviewPlayback()
            exoPlayerManager = null
        }
    }

    private fun setTrackInfo(track: Track) {
        itemView.findViewById<TextView>(R.id.current_info_text)!!.text = track.title
        itemView.findViewById<TextView>(R.id.current_info_subtext)!!.text = track.artist
        itemView.findViewById<ImageView>(R.id.now_playing_background)!!.load(
            url = track.artworkUrl,
            fallbackDrawable = track.fallbackDrawable
        )
        // Clears any presenter image left by an earlier show bind, because the holder's views are
        // reused.
        itemView.findViewById<ImageView>(R.id.now_playing_presenter)!!.setImageBitmap(null)
        setTrackInfoAccessibility(track)
    }

    /**
     * Formats the now-playing string with title then artist and attaches it as the click-action
     * hint on now_playing_card, along with the separate action label.
     */
    private fun setTrackInfoAccessibility(track: Track) {
        itemView.findViewById<CardView>(R.id.now_playing_card)!!.let { view ->
            val contentDescription = String.format(
                view.context.getString(R.string.accessibility_brand_hub_now_playing),
                track.title,
                track.artist,
            )
            accessibilityUtils.applyViewClickActionDescription(
                view = itemView.findViewById<CardView>(R.id.now_playing_card)!!,
                hint = contentDescription,
                actionInfo = view.context.getString(R.string.accessibility_brand_hub_now_playing_action),
            )
        }
    }

    /**
     * The background loads only after the presenter artwork succeeds, falling back to a solid
     * colour from the brand's theme. If the presenter fails, hubBackgroundUrl is never loaded and
     * the background is set to show.fallbackDrawable instead. ColorDrawable(0) is fully
     * transparent.
     */
    private fun setShowInfo(show: Show?) {
        if (show == null) {
            return
        }
        itemView.findViewById<TextView>(R.id.current_info_text)!!.text = show.name
        itemView.findViewById<TextView>(R.id.current_info_subtext)!!.text = show.schedule
        itemView.findViewById<ImageView>(R.id.now_playing_presenter)!!
            .load(
                url = show.artworkUrl,
                fallbackDrawable = ColorDrawable(0),
                onSuccess = {
                    itemView.findViewById<ImageView>(R.id.now_playing_background)!!
                        .load(
                            url = show.hubBackgroundUrl,
                            fallbackDrawable = ColorDrawable(
                                ColorUtils.getColorFromTheme(
                                    itemView.findViewById<ImageView>(R.id.now_playing_background)!!.context,
                                    BrandThemeResolver.getTheme(brand)
                                )
                            ),
                        )
                },
                onError = {
                    itemView.findViewById<ImageView>(R.id.now_playing_background)!!.background =
                        show.fallbackDrawable
                },
            )
    }

    /**
     * Both pair views always share one visibility: they are rendered and shown only when
     * upNextPrevious is present, otherwise both are GONE.
     */
    private fun setPreviousAndNextTracks(data: NowPlayingData?) {
        val visibility =
            if (data != null && data.upNextPrevious != null) {
                itemView.findViewById<TrackPairView>(R.id.track_pair_next)!!
                    .render(data.upNextPrevious.upNext, data.placeholder)
                itemView.findViewById<TrackPairView>(R.id.track_pair_previous)!!
                    .render(data.upNextPrevious.previous, data.placeholder)
                View.VISIBLE
            } else {
                View.GONE
            }
        itemView.findViewById<TrackPairView>(R.id.track_pair_next)!!.visibility = visibility
        itemView.findViewById<TrackPairView>(R.id.track_pair_previous)!!.visibility = visibility
    }

    private fun setPlayButton(state: BrandHubItemState) {
        // The listener is replaced on every bind, so only one click handler is active at a time.
        itemView.findViewById<ImageView>(R.id.play_button)!!.setOnClickListener {
            playListener.onPlayRadioClicked()
        }

        // Posting defers the work until after layout, so getHitRect returns real bounds. Each side
        // is pushed out by 300 px; e.g. a hit rect of (100,100)-(148,148) becomes
        // (-200,-200)-(448,448). The delegate is installed on the button's parent, and every bind
        // posts again, replacing it.
        itemView.findViewById<View>(R.id.play_touch_area)!!.post {
            val touchArea = Rect()
            val playButton = itemView.findViewById<ImageView>(R.id.play_button)!!
            playButton.getHitRect(touchArea)
            touchArea.right += 300
            touchArea.bottom += 300
            touchArea.left -= 300
            touchArea.top -= 300
            (playButton.parent as? View)?.touchDelegate = TouchDelegate(touchArea, playButton)
        }
        // Hides the whole touch area, button included, when the state says the play button should
        // not show.
        itemView.findViewById<FrameLayout>(R.id.play_touch_area)!!.visibility =
            if (state.isPlayRadioButtonVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only onBuffering shows the spinner and only onError shows the error image; every other event
     * hides both.
     */
    private val eventListener =
        object : PlaybackEventListener {
            override fun onBuffering() {
                itemView.findViewById<LoadingProgressBar>(R.id.live_video_preview_spinner)!!.visibility =
                    View.VISIBLE
                itemView.findViewById<ImageView>(R.id.live_video_error_image)!!.visibility =
                    View.GONE
            }

            override fun onReady() {
                itemView.findViewById<LoadingProgressBar>(R.id.live_video_preview_spinner)!!.visibility =
                    View.GONE
                itemView.findViewById<ImageView>(R.id.live_video_error_image)!!.visibility =
                    View.GONE
            }

            override fun onIdle() {
                itemView.findViewById<LoadingProgressBar>(R.id.live_video_preview_spinner)!!.visibility =
                    View.GONE
                itemView.findViewById<ImageView>(R.id.live_video_error_image)!!.visibility =
                    View.GONE
                // An idle player is asked to reconnect; with no manager this does nothing.
                exoPlayerManager?.reconnect()
            }

            override fun onError(exception: Exception) {
                itemView.findViewById<LoadingProgressBar>(R.id.live_video_preview_spinner)!!.visibility =
                    View.GONE
                itemView.findViewById<ImageView>(R.id.live_video_error_image)!!.visibility =
                    View.VISIBLE
            }

            override fun onPlaybackFinished() {
                itemView.findViewById<LoadingProgressBar>(R.id.live_video_preview_spinner)!!.visibility =
                    View.GONE
                itemView.findViewById<ImageView>(R.id.live_video_error_image)!!.visibility =
                    View.GONE
            }
        }

    /**
     * An inactive status hides the tile with INVISIBLE rather than GONE, so it keeps its space in
     * the layout.
     */
    private fun setVideoTile(data: LiveVideoStatus) {
        if (data is LiveVideoStatus.ACTIVE) {
            val tile = itemView.findViewById<CardView>(R.id.video_tile_layout)!!

            tile.visibility = View.VISIBLE
            // The click handler captures this bind's data, so tapping passes the current URL,
            // title and thumbnail to playListener.
            itemView.findViewById<CardView>(R.id.video_tile_layout)!!.setOnClickListener {
                playListener.onPlayVideoClicked(
                    videoUrl = data.liveVideoData.videoLink.videoUrl,
                    title = data.liveVideoData.title,
                    thumbnail = data.liveVideoData.thumbnailImage,
                )
            }
            tile.contentDescription = itemView.context.getString(
                R.string.accessibility_live_video_cta,
                data.liveVideoData.title
            )
        } else {
            itemView.findViewById<CardView>(R.id.video_tile_layout)!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Does nothing while exoPlayerManager is null; bind creates it before calling this. The
     * preview is attached to live_video_player_preview with the player controller enabled.
     */
    private fun startVideoPreviewPlayback(videoUrl: String) {
        exoPlayerManager?.init(
            context = itemView.context,
            playerView = itemView.findViewById<PlayerView>(R.id.live_video_player_preview)!!,
            uri = Uri.parse(videoUrl),
            useController = true,
            eventListener = eventListener,
        )
    }

    /**
     * Only releases the player; clearing the manager reference is left to the caller.
     */
    private fun stopVideoPreviewPlayback() {
        exoPlayerManager?.release()
    }
}
