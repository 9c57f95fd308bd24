/*
 * Plays a video full screen from a URL, title, thumbnail and brand passed in the launching intent,
 * sending user events to the presenter as intents and rendering the states it returns. onCreate
 * adds the presenter and navigator behaviors and wires the close button. onResume validates the
 * URL and emits the video data only while the shared player manager is not playing, then binds the
 * player view. Pause emits a background intent, and back or close emits a close intent.
 */
package com.global.brandhub.video

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.global.brandhub.R
import com.global.configuration.style.BrandThemeResolver
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.video.ExoPlayerManager
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.MviView
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.types.Logger
import com.global.ui_components.progressbar.LoadingProgressBar
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Fullscreen video player screen which sends its user intents to the presenter and renders the states
 * it emits through MviView<FullScreenExoPlayerIntent, FullScreenExoPlayerState>.
 * Shows loading and error states; back and close clicks are sent to the presenter as close intents.
 */
class FullScreenExoPlayerActivity : BehaviorActivity(), MviView<FullScreenExoPlayerIntent,
                                                        FullScreenExoPlayerState> {
    companion object {
        const val LIVE_VIDEO_TITLE_KEY = "live_video_title"
        const val LIVE_VIDEO_URL_KEY = "live_video_url"
        const val LIVE_VIDEO_THUMBNAIL_KEY = "live_video_thumbnail"
        const val BRAND_EXTRA_KEY = "brand_object"
        const val LAUNCH_FULL_SCREEN_REQUEST_CODE = 31692

        const val CONTROLLER_SHOW_TIMEOUT_MS = 5000
        val LOG = Logger.FACTORY.create("ExoPlayer - ", FullScreenExoPlayerActivity::class)

        /**
         * Builds the extras that the lazy fields below read back; the id argument is stored under
         * the URL key, so callers pass the video URL here.
         */
        fun bundleArguments(brand: Brand, id: String, title: String, thumbnail: String) = Bundle().apply {
            putSerializable(BRAND_EXTRA_KEY, brand)
            putSerializable(LIVE_VIDEO_URL_KEY, id)
            putSerializable(LIVE_VIDEO_TITLE_KEY, title)
            putSerializable(LIVE_VIDEO_THUMBNAIL_KEY, thumbnail)
        }
    }

    /**
     * PublishSubject does not replay, so intents emitted before the presenter subscribes through
     * intentObservable are lost.
     */
    private val intentSubject: PublishSubject<FullScreenExoPlayerIntent> by lazy { PublishSubject.create<FullScreenExoPlayerIntent>() }
    /**
     * Koin resolves the presenter with brandProvider as its parameter, so the brand extra is read
     * only when the provider is invoked.
     */
    private val presenter: FullScreenExoPlayerPresenter by inject {
        parametersOf(brandProvider)
    }

    private val exoPlayerManager: ExoPlayerManager by inject()
    private val navigatorBehavior: INavigator by inject()

    /**
     * Each extra is read once, on first access, and requireNotNull throws IllegalArgumentException
     * with the message below if it is absent, so launches must include the bundleArguments extras.
     */
    private val videoUrl: String by lazy {
        requireNotNull(intent.getStringExtra(LIVE_VIDEO_URL_KEY)) {
            "LIVE_VIDEO_URL_KEY not found in FullScreenExoPlayerActivity arguments"
        }
    }

    private val videoTitle: String by lazy {
        requireNotNull(intent.getStringExtra(LIVE_VIDEO_TITLE_KEY)) {
            "LIVE_VIDEO_TITLE_KEY not found in FullScreenExoPlayerActivity arguments"
        }
    }


    private val videoThumbnail: String by lazy {
        requireNotNull(intent.getStringExtra(LIVE_VIDEO_THUMBNAIL_KEY)) {
            "LIVE_VIDEO_THUMBNAIL_KEY not found in FullScreenExoPlayerActivity arguments"
        }
    }

    /**
     * The cast is to a nullable Brand so that a missing extra reaches requireNotNull instead of
     * failing in the cast.
     */
    private val brand: Brand by lazy {
        requireNotNull(intent.getSerializableExtra(BRAND_EXTRA_KEY) as Brand?) {
            "BRAND_EXTRA_KEY not found in FullScreenExoPlayerActivity arguments"
        }
    }

    /**
     * A lambda rather than a value, so the brand is resolved from the intent only when it is
     * called.
     */
    private val brandProvider = { brand }

    /**
     * Expose a single observable of all user intentions as {@link Observable} .
     */
    override val intentObservable: Observable<FullScreenExoPlayerIntent> get() = intentSubject

    /**
     * Any non-null errorMessage shows the error layout and returns before the flags are checked.
     * Otherwise only the first true flag applies; for example, a state with both isLoading and
     * isViewToBeClosed true shows the spinner and does not finish.
     */
    override fun render(state: FullScreenExoPlayerState) {
        if (state.errorMessage != null) {
            videoError()
            return
        }
        when {
            state.isLoading -> videoLoading()
            state.isVideoPlayerReady -> videoReady()
            state.errorMessage != null -> videoError()
            state.isViewToBeClosed -> this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is cast to IActivityBehavior, which throws ClassCastException if the
        // injected INavigator does not implement it.
        this.addBehavior(PresenterBehavior(this, presenter))
        this.addBehavior(navigatorBehavior as IActivityBehavior)

        // The theme is set before setContentView so that the layout inflates with the brand
        // styling.
        setTheme(BrandThemeResolver.getTheme(brand))
        setContentView(R.layout.activity_full_screen_exo_player)

        findViewById<ImageView>(R.id.close_video_button)!!.contentDescription = getString(R.string.accessibility_live_video_close)

        findViewById<LinearLayout>(R.id.close_video_layout)!!.setOnClickListener {
            sendCloseViewIntent()
        }
    }

    override fun onResume() {
        super.onResume()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        actionBar?.hide()

        // When the manager is already playing, for example on return from the background, the
        // running stream is reattached below instead of being sent again.
        if (exoPlayerManager.playing.not()) {
            // validate the stream and send it only while nothing is playing
            val uri = Uri.parse(videoUrl)
            // For an invalid URL, an empty player is bound, the error layout is shown, and the
            // return skips the binding below.
            if (!exoPlayerManager.isStreamUrlValid(this, uri)) {
                prepareFakeExoPlayer()
                videoError()
                return
            }
            // The loading and ready states that follow this intent come back through render.
            intentSubject.onNext(FullScreenExoPlayerIntent.SendVideoDataIntent(videoUrl, videoTitle, videoThumbnail))
        }

        configurePlayerView()

        // The view is bound to the manager's player on every resume, both for a newly sent stream
        // and for one that kept playing.
        val playerView = findViewById<PlayerView>(R.id.player_view)!!
        exoPlayerManager.attachExoPlayerView(playerView)
    }

    override fun onPause() {
        // Sent on every pause, including the pause that comes before finishing after a close.
        intentSubject.onNext(FullScreenExoPlayerIntent.BackgroundViewIntent(videoTitle, brand.brandId))
        super.onPause()
    }

    override fun onBackPressed() {
        // The close intent is emitted before the default back handling finishes the activity.
        sendCloseViewIntent()
        super.onBackPressed()
    }

    private fun sendCloseViewIntent() {
        intentSubject.onNext(FullScreenExoPlayerIntent.CloseViewIntent)
    }

    /**
     * The controls show automatically on playback changes and hide after 5000 ms without
     * interaction; this is applied on both the valid and invalid URL paths.
     */
    private fun configurePlayerView() {
        findViewById<PlayerView>(R.id.player_view)!!.apply {
            useController = true
            controllerAutoShow = true
            controllerShowTimeoutMs = CONTROLLER_SHOW_TIMEOUT_MS
        }
    }

    /**
     * The spinner and the error layout are toggled as a pair: loading shows only the spinner,
     * ready hides both, and error shows only the error layout.
     */
    private fun videoLoading() {
        findViewById<LoadingProgressBar>(R.id.fullscreen_video_spinner)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.invalid_video_link_text_view)!!.visibility = View.GONE
    }

    private fun videoReady() {
        findViewById<LoadingProgressBar>(R.id.fullscreen_video_spinner)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.invalid_video_link_text_view)!!.visibility = View.GONE
    }

    private fun videoError() {
        findViewById<LoadingProgressBar>(R.id.fullscreen_video_spinner)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.invalid_video_link_text_view)!!.visibility = View.VISIBLE
    }

    /**
     * Attaches a new SimpleExoPlayer with no media to the manager, so the view shows an empty
     * player with controls.
     */
    private fun prepareFakeExoPlayer() {
        configurePlayerView()
        val playerView = findViewById<PlayerView>(R.id.player_view)!!
        exoPlayerManager.attachExoPlayerView(playerView)
        exoPlayerManager.attachPlayer(SimpleExoPlayer.Builder(this).build())
    }
}
