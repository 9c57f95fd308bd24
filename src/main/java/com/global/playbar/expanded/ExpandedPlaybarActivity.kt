/*
 * Shows a full-screen player for one stream as an MVI view. Taps on its controls become
 * ExpandedPlaybarIntent values pushed into a PublishSubject, which the presenter observes through
 * intentObservable. The presenter answers with ExpandedPlaybarState objects passed to render.
 * render hands each state to small update methods, each owning one group of views, and several of
 * them skip writes when nothing changed. The stream id and brand come from the launching Intent's
 * extras and reach the presenter through provider lambdas. Seek listeners are attached once, on
 * the first state whose seek info is visible.
 */
package com.global.playbar.expanded

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton

import com.global.configuration.style.BrandThemeResolver
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.chromecast.behaviors.ChromeCastActivityBehavior
import com.global.core.view.universalimageview.UniversalImageView
import com.global.corecontracts.share.IShareContent
import com.global.guacamole.brand.Brand
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviView
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier.Companion.getModel
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.types.Logger
import com.global.playbar.R
import com.global.playbar.data.PlaybarActionType
import com.global.playbar.data.PlaybarMetadata
import com.global.playbar.playback.SeekInfo
import com.global.settings.sleep.SleepTimer
import com.global.ui_components.progressbar.LoadingProgressBar
import com.global.ui_components.text.AutoscrollTextView
import com.global.ui_components.textview.SuperscriptedTextView
import com.google.android.material.slider.Slider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ExpandedPlaybarActivity : BehaviorActivity(), MviView<ExpandedPlaybarIntent, ExpandedPlaybarState>, ISignInActivity {

    /**
     * Last artwork sent to the background image; updateNowPlayingBackground compares against it so
     * that renders carrying the same cover do not reload the image.
     */
    private var currentCover: IImageUrl? = null
    /**
     * A PublishSubject delivers only to current subscribers, so a click emitted before the
     * presenter subscribes is not replayed.
     */
    private val intentSubject by lazy { PublishSubject.create<ExpandedPlaybarIntent>() }

    /**
     * Read from the "streamId" extra on first access. The cast is non-null, so the launching
     * Intent must carry this extra before the presenter or the share button reads it.
     */
    private val streamIdentifier: StreamIdentifier<*> by lazy {
        intent?.extras?.getSerializable("streamId") as StreamIdentifier<*>
    }
    /**
     * Nullable: when the "brand" extra is absent, setTheme leaves the activity's default theme in
     * place.
     */
    private val brand: Brand? by lazy {
        intent?.extras?.getSerializable("brand") as Brand?
    }
    /**
     * Guards displaySeekControls. render runs for every state, and without this flag each state
     * would add another pair of slider listeners, each emitting its own copy of every slider
     * intent.
     */
    private var showSeekControls = false

    /**
     * Lambdas rather than values, so the lazy extras are read only when the presenter invokes
     * them, not when Koin builds it.
     */
    private val brandProvider: () -> Brand? = { brand }
    private val streamProvider: () -> StreamIdentifier<*> = { streamIdentifier }
    private val presenter: ExpandedPlaybarPresenter by inject<ExpandedPlaybarPresenter>(parameters = {
        parametersOf(brandProvider, streamProvider)
    })
    private val messageBus: IMessageBus by inject()
    private val signInBehavior: ISignInBehavior by inject()
    private val shareContent: IShareContent by inject()

    /**
     * Reading presenter here resolves the Koin injection during construction; the provider lambdas
     * are captured but not yet called.
     */
    init {
        addBehavior(MessageBehavior({ messageBus }, android.R.id.content))
        addBehavior(PresenterBehavior(this, presenter))
        // Uses the same cast_button whose visibility updateCastingButton toggles.
        addBehavior(ChromeCastActivityBehavior(this, R.id.cast_button))
    }

    override val intentObservable: Observable<ExpandedPlaybarIntent> get() = intentSubject

    companion object {
        const val EXPANDED_PLAYBAR_REQUEST_CODE = 25991
        /**
         * Result code closeScreen sets, with a "showConsent" extra, when a state asks for skip
         * consent on close.
         */
        const val MY_RADIO_CONSENT_RESULT_CODE = 25992
        private val LOG = Logger.FACTORY.create(ExpandedPlaybarActivity::class.java)
    }

    /**
     * The transition is set before super.onCreate, and the brand theme before setContentView, so
     * the layout inflates with the brand's attributes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_in_up, R.anim.exit)
        super.onCreate(savedInstanceState)
        setTheme()
        setContentView(R.layout.activity_expanded_playbar)
        initializeUI()
    }

    /**
     * A closing state still runs every update below, because finish does not stop this method. The
     * share button is hidden with INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    override fun render(state: ExpandedPlaybarState) {
        LOG.d("mviActivity - render = $state")
        if (state.shouldCloseScreen) { closeScreen(state.showSkipConsent) }

        updateMetadata(state.playbarMetadata)
        updateSliderControls(state.seekInfo)
        updatePlayButton(state.playingState, state.canPause)
        updateSkipButton(state.canSkipTrack)
        updateLiveLabel(state.hasLiveLabel, state.labelStatus)
        updateActionButton(state.actionType, state.playbarMetadata.nowPlayingData.isSkippable, state.playbarMetadata.nowPlayingData.skipVisibility)
        updateSleepTimerState(state.sleepTimerActive)
        updateHDButtonState(state.hdButtonState)
        if(state.showSignInGate) {
            showSigninGate()
        }
        updateCastingButton(state.shouldAllowCasting)
        if (state.shouldShowShareContent) {
            updateShareButton(state.playbarMetadata)
        } else {
            findViewById<ImageView>(R.id.share_button)!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Pairs with the slide-up entry in onCreate so that closing slides the screen down.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.enter, R.anim.slide_out_down)
    }

    /**
     * Without consent no result is set, so the caller receives the Activity default of
     * RESULT_CANCELED.
     */
    private fun closeScreen(showSkipConsent: Boolean = false) {
        if (showSkipConsent) {
            val returnIntent = Intent().apply {
                putExtra("showConsent", true)
            }
            setResult(MY_RADIO_CONSENT_RESULT_CODE, returnIntent)
        }
        finish()
    }

    /**
     * This no-argument overload calls the framework setTheme(Int) only when a brand exists. The
     * status bar colour is global_primary whatever the brand.
     */
    private fun setTheme() {
        brand?.also {
            setTheme(BrandThemeResolver.getTheme(it))
        }

        window.apply {
            statusBarColor = ContextCompat.getColor(this@ExpandedPlaybarActivity, R.color.global_primary)
        }
    }

    /**
     * Each control only emits an intent, except the sleep timer, which also opens its dialog
     * directly. The cast button's click listener is set later, in updateCastingButton.
     */
    private fun initializeUI() {
        findViewById<ImageView>(R.id.collapse)!!.setOnClickListener {
            intentSubject.onNext(ExpandedPlaybarIntent.CollapseButtonClicked)
        }
        findViewById<PlaybackButton>(R.id.play_button)!!.setOnClickListener {
            intentSubject.onNext(ExpandedPlaybarIntent.PlayClicked)
        }
        findViewById<ImageView>(R.id.skip_track)!!.setOnClickListener {
            intentSubject.onNext(ExpandedPlaybarIntent.SkipTrackClicked)
        }
        findViewById<Button>(R.id.playbar_action_button)!!.setOnClickListener {
            intentSubject.onNext(ExpandedPlaybarIntent.ActionButtonClicked)
        }
        findViewById<ImageView>(R.id.sleep_timer)!!.setOnClickListener {
            intentSubject.onNext(ExpandedPlaybarIntent.SleepTimerClicked)
            SleepTimer().showDialog(this)
        }
        findViewById<ImageView>(R.id.hd_audio)!!.setOnClickListener {
            intentSubject.onNext(ExpandedPlaybarIntent.HDButtonClicked)
        }
        findViewById<MediaRouteButton>(R.id.cast_button)!!.also {
            it.refreshDrawableState()
        }
    }

    /**
     * Every text goes through updateTextChanges, so unchanged strings avoid a redundant setText
     * and the relayout it requests.
     */
    private fun updateMetadata(data: PlaybarMetadata) {
        findViewById<AutoscrollTextView>(R.id.playbar_title)!!.updateTextChanges(data.title)
        findViewById<TextView>(R.id.playbar_subtitle_1)!!.updateTextChanges(data.subtitle)
        findViewById<SuperscriptedTextView>(R.id.playbar_subtitle_2)!!.updateTextChanges(data.subtitle2)
        findViewById<TextView>(R.id.playbar_header)!!.updateTextChanges(data.header)
        findViewById<TextView>(R.id.now_playing_title)!!.updateTextChanges(data.nowPlayingData.title)
        findViewById<TextView>(R.id.now_playing_subtitle)!!.updateTextChanges(data.nowPlayingData.subtitle)
        updateNowPlayingBackground(data.nowPlayingData.background, data.nowPlayingData.artworkPlaceholder)
        findViewById<ImageView>(R.id.now_playing_background_gradient)!!.apply {
            visibility = if(data.nowPlayingData.gradientVisibility) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Compares the view's CharSequence with the new String by equals. A null argument makes
     * TextView show "", so the next render compares "" with null, finds them different and sets
     * the text again.
     */
    private fun TextView.updateTextChanges(text: String?) {
        if(this.text != text) {
            this.text = text
        }
    }

    /**
     * A non-visible SeekInfo hides nothing: once shown, the seek group stays visible with its last
     * values. Material Slider rejects a value outside its valueFrom to valueTo range, so position
     * must lie in that range.
     */
    private fun updateSliderControls(data: SeekInfo) {
        if (data.visibility) {
            if (!showSeekControls) {
                displaySeekControls()
                showSeekControls = true
            }
            findViewById<TextView>(R.id.slider_current_time)!!.updateTextChanges(data.current)
            findViewById<TextView>(R.id.slider_end_time)!!.updateTextChanges(data.duration)
            findViewById<Slider>(R.id.slider)!!.value = data.position
        }
    }

    /**
     * The change listener forwards only drags where fromUser is true, so the programmatic value
     * set in updateSliderControls does not come back as a SliderChanged intent.
     */
    private fun displaySeekControls() {
        findViewById<Group>(R.id.seek_controls)!!.visibility = View.VISIBLE
        findViewById<Slider>(R.id.slider)!!.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                intentSubject.onNext(ExpandedPlaybarIntent.SliderChanged(value))
            }
        }

        // On release, the final value is sent as SliderComplete and also written as the slider's
        // content description.
        val touchListener = object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}
            override fun onStopTrackingTouch(slider: Slider) {
                intentSubject.onNext(ExpandedPlaybarIntent.SliderComplete(slider.value))
                slider.contentDescription = "${slider.value}"
            }
        }
        findViewById<Slider>(R.id.slider)!!.addOnSliderTouchListener(touchListener)
        findViewById<ImageView>(R.id.seek_forward)!!.setOnClickListener {
            intentSubject.onNext(ExpandedPlaybarIntent.SeekForwardClicked)
        }
        findViewById<ImageView>(R.id.seek_back)!!.setOnClickListener {
            intentSubject.onNext(ExpandedPlaybarIntent.SeekBackwardClicked)
        }
    }

    /**
     * The buffer spinner shows only for BUFFERING or PRELOADING and is animated away for every
     * other state.
     */
    private fun updatePlayButton(state: StreamStatus.State, hasPause: Boolean) {
        findViewById<PlaybackButton>(R.id.play_button)!!.setState(state, hasPause)
        when(state) {
            StreamStatus.State.BUFFERING, StreamStatus.State.PRELOADING -> findViewById<LoadingProgressBar>(R.id.buffer_indicator)!!.animateShow()
            else -> findViewById<LoadingProgressBar>(R.id.buffer_indicator)!!.animateHide()
        }
    }

    private fun updateSkipButton(canSkipTrack: Boolean) {
        findViewById<ImageView>(R.id.skip_track)!!.visibility = if(canSkipTrack) View.VISIBLE else View.GONE
    }

    /**
     * Returns early when the cover is unchanged; otherwise it records the new cover before loading
     * it.
     */
    private fun updateNowPlayingBackground(imageUrl: IImageUrl?, defaultBackground: Int?) {
        if(IImageUrl.EQUALS(currentCover, imageUrl)) return
        currentCover = imageUrl
        findViewById<UniversalImageView>(R.id.now_playing_background)!!.apply {
            setImageWithFallback(this, imageUrl, defaultBackground)
        }
    }

    /**
     * The EMPTY url falls back to the default resource, or clears the image when there is none. A
     * real url shows the default as a placeholder while it loads.
     */
    private fun setImageWithFallback(view: UniversalImageView, imageUrl: IImageUrl?, defaultBackground: Int?) {
       if(IImageUrl.EQUALS(IImageUrl.EMPTY, imageUrl)) {
           defaultBackground?.let(view::setImageResource) ?: view.setImageDrawable(null)
       } else {
           defaultBackground?.let(view::setPlaceholder)
           view.setUrl(imageUrl)
       }
    }

    /**
     * The status text is written only while the flag is shown; when hidden, the old text stays in
     * the view.
     */
    private fun updateLiveLabel(hasLiveLabel: Boolean, labelStatus: String) {
        if (hasLiveLabel) {
            findViewById<View>(R.id.playbar_live_flag)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.playbar_flag_status)!!.text = labelStatus
        } else {
            findViewById<View>(R.id.playbar_live_flag)!!.visibility = View.GONE
        }
    }

    /**
     * For SKIP, enablement comes from isSkippable and visibility from isSkipVisible, so the button
     * can be visible but dimmed and unclickable. BACK_TO_LIVE is always visible and enabled. NONE
     * hides the button and leaves its icon and text as they were.
     */
    private fun updateActionButton(action: PlaybarActionType, isSkippable: Boolean, isSkipVisible: Boolean) {
        when(action) {
            PlaybarActionType.SKIP -> {
                setActionButtonDetails(R.drawable.ic_skip, R.string.expanded_playbar_skip_button_text, isSkippable)
                findViewById<Button>(R.id.playbar_action_button)!!.visibility = if(isSkipVisible) View.VISIBLE else View.GONE
            }
            PlaybarActionType.BACK_TO_LIVE -> {
                setActionButtonDetails(R.drawable.ic_back_to_live, R.string.expanded_playbar_back_to_live_button_text, true)
                findViewById<Button>(R.id.playbar_action_button)!!.visibility = View.VISIBLE
            }
            PlaybarActionType.NONE -> {
                findViewById<Button>(R.id.playbar_action_button)!!.visibility = View.GONE
            }
        }
    }

    /**
     * Disabled means alpha 0.3 and no clicks. setOnClickListener, which re-enables clicks, is
     * called only once in initializeUI, so the value set here holds until the next state.
     */
    private fun setActionButtonDetails(icon: Int, text: Int, enabled: Boolean) {
        findViewById<Button>(R.id.playbar_action_button)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        findViewById<Button>(R.id.playbar_action_button)!!.text = getString(text)
        findViewById<Button>(R.id.playbar_action_button)!!.alpha = if(enabled) 1.0f else 0.3f
        findViewById<Button>(R.id.playbar_action_button)!!.isClickable = enabled
    }

    /**
     * The drawable is fetched again on every render, whether or not the timer state changed.
     */
    private fun updateSleepTimerState(isActive: Boolean) {
        val image = if(isActive) ContextCompat.getDrawable(this, R.drawable.ic_timer_enabled) else ContextCompat.getDrawable(this, R.drawable.ic_timer)
        findViewById<ImageView>(R.id.sleep_timer)!!.setImageDrawable(image)
    }

    /**
     * GONE removes the button from the layout; INACTIVE and ACTIVE both show it and differ only in
     * the disabled or enabled drawable.
     */
    private fun updateHDButtonState(hdButtonState: HDButtonState) {
        when (hdButtonState) {
            HDButtonState.GONE -> findViewById<ImageView>(R.id.hd_audio)!!.visibility = View.GONE
            HDButtonState.INACTIVE -> {
                findViewById<ImageView>(R.id.hd_audio)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.hd_audio)!!.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_hd_disabled))
            }
            HDButtonState.ACTIVE -> {
                findViewById<ImageView>(R.id.hd_audio)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.hd_audio)!!.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_hd_enabled))
            }
        }
    }

    /**
     * The sign-in flow and the callback's timing are left to the injected ISignInBehavior.
     */
    override fun showSignInGate(originScreen: String, onAuthenticated: () -> Unit) {
        signInBehavior.signInIfRequired(this, originScreen, onAuthenticated)
    }

    override fun hasAccessToPremiumFeatures(): Boolean =
            signInBehavior.hasAccessToPremiumFeatures()

    /**
     * Emits SignInGateOpened first, then opens the gate with the PLAYBAR origin. The callback it
     * passes emits ActionButtonClicked.
     */
    private fun showSigninGate() {
        intentSubject.onNext(ExpandedPlaybarIntent.SignInGateOpened)
        showSignInGate(SignInGateOrigin.PLAYBAR.screen) { intentSubject.onNext(ExpandedPlaybarIntent.ActionButtonClicked) }
    }

    /**
     * The listener is replaced on every render, so the button keeps one listener that emits
     * CastButtonClicked.
     */
    private fun updateCastingButton(shouldAllowCasting: Boolean) {
        findViewById<MediaRouteButton>(R.id.cast_button)!!.apply {
            visibility = if(shouldAllowCasting) View.VISIBLE else View.GONE
        }
        findViewById<MediaRouteButton>(R.id.cast_button)!!.setOnClickListener {
            intentSubject.onNext(ExpandedPlaybarIntent.CastButtonClicked)
        }
    }

    /**
     * Only CATCH_UP and PODCAST streams share anything, via the model's universal link and show
     * title with a start offset of 0. For any other stream type, tapping the visible button does
     * nothing. The model is read from streamIdentifier at tap time.
     */
    private fun updateShareButton(metadata: PlaybarMetadata) {
        findViewById<ImageView>(R.id.share_button)!!.apply {
            visibility = View.VISIBLE
        }

        findViewById<ImageView>(R.id.share_button)!!.setOnClickListener {
            when(streamIdentifier.streamType) {
                StreamType.CATCH_UP -> {
                    val stream = getModel<CatchUpStreamModel>(streamIdentifier).model
                    shareContent.shareSeekableSmartLink(stream.universalLink, stream.showTitle, 0L)
                }
                StreamType.PODCAST -> {
                    val stream = getModel<PodcastStreamModel>(streamIdentifier).model
                    shareContent.shareSeekableSmartLink(stream.universalLink, stream.showTitle, 0L)
                }
                else ->  {}
            }
        }
    }
}
