/*
 * Drives a live-radio playbar view. On attach it registers a click listener that sends play, stop
 * and skip to the stream multiplexer. It then builds Rx chains that push buffering state, the
 * play/stop action, skip visibility and enablement, track or station info, the station subtitle,
 * obit-mode messages and compliance prompts to the view on the main thread. Each attached view
 * gets its own listener and CompositeSubscription, kept in two maps keyed by that view, so
 * onDetach must follow each onAttach to release both. Every chain except the obit-mode one sends
 * its errors to onError.
 */
package com.sylerio.guacamole.playback.live.presenters

import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.error.rx.IRetryHandler
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.Constants
import com.global.guacamole.MyRadioComplianceModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.StationDTO
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.ContextualPlaybarPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.rx.mapToOptional
import com.global.guacamole.utils.rx.presentValues
import com.global.guacamole.utils.rx2.UnexpectedErrorHandler
import com.global.myradio.MyRadioAnalytics
import com.global.myradio.injection.MyRadioParameterProvider
import com.sylerio.guacamole.R
import com.sylerio.guacamole.live.injection.LiveForegroundScope
import com.sylerio.guacamole.live.models.LiveTrackInfoModel
import com.sylerio.guacamole.playback.live.models.HeroTransitionModel
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel
import com.sylerio.guacamole.utils.ResourceProvider

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.BackpressureStrategy

import java.util.HashMap

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func3
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

@LiveForegroundScope
class LivePlaybarPresenter @Inject constructor() : ContextualPlaybarPresenter(), IPresenter<IPlaybarView> {
    /**
     * These fields are field-injected and are used from onAttach onward, so injection must finish
     * before the first attach; otherwise reading a lateinit field throws.
     */
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var brand: Brand
    @Inject lateinit var featuresConfigModel: IFeaturesConfigModel
    @Inject lateinit var heroTransitionModel: HeroTransitionModel
    @Inject lateinit var localizationModel: ILocalizationModel
    @Inject lateinit var myRadioAnalytics: MyRadioAnalytics
    @Inject lateinit var myRadioComplianceModel: MyRadioComplianceModel
    @Inject lateinit var myRadioParameterProvider: MyRadioParameterProvider
    @Inject lateinit var obitModeMessageModel: IObitModeMessageModel
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var retryHandler: IRetryHandler
    @Inject lateinit var streamMultiplexer: IStreamMultiplexer
    @Inject lateinit var streamObservable: IStreamObservable
    @Inject lateinit var trackInfoModel: LiveTrackInfoModel
    @Inject lateinit var tracklistProvider: ITracklistObservable

    /**
     * Each entry holds every subscription for one view, so several views can be attached at once;
     * onDetach removes and unsubscribes the entry.
     */
    private val subscriptions = HashMap<IPlaybarView, Subscription>()
    /**
     * The exact listener instance is kept so onDetach can hand the same object back to
     * removeListener.
     */
    private val viewListeners = HashMap<IPlaybarView, PlaybarViewListener>()

    override fun onAttach(view: IPlaybarView) {
        super.onAttach(view)

        // Each view has its own subject, which turns its skip clicks into a stream for the
        // compliance chain at the end of onAttach.
        val onSkipClickedSubject = PublishSubject.create<Any>()

        val listener = object : PlaybarViewListener {
            override fun onPlayClicked() {
                streamMultiplexer.playLive(brand)
            }

            override fun onPauseClicked() {
                // Live playback has no pause, so this call throws on the caller's thread instead
                // of doing nothing.
                throw RuntimeException("LIVE STREAM CANNOT PAUSE")
            }

            override fun onStopClicked() {
                streamMultiplexer.stop()
            }

            override fun onSkipClicked() {
                // The hero transition is prepared before the click is emitted and before the
                // multiplexer skips.
                heroTransitionModel.prepareTransition()
                onSkipClickedSubject.onNext(Constants.NEXT)
                streamMultiplexer.skip()
            }

            override fun onPlaybarClicked() {
                view.openExpandedPlaybar()
            }
        }

        view.addListener(listener)
        viewListeners[view] = listener

        // Feeds the track-info fallback below, so track titles are hidden while this emits true.
        val isDisplayingHomeScreenObservable = view.container.getIsDisplayingHomeScreenObservable()

        // This filters only on StreamType.LIVE, not on the brand, and maps to true only for
        // STOPPED, so any other state counts as false.
        val isIdleOrBackgroundedOrStoppedObservable =
                streamObservable.onStreamStatusChanged1()
                        .filter { (identifier) -> identifier.streamType == StreamType.LIVE }
                        .map { status -> status.state }
                        .map { state -> state == StreamStatus.State.STOPPED }

        // Falls back to the station's track info while on the home screen, when stopped or without a current track
        val trackInfoObservable = Observable.combineLatest(
                isDisplayingHomeScreenObservable,
                isIdleOrBackgroundedOrStoppedObservable,
                tracklistProvider.tracklist.map { it.currentTrack },
                Func3<Boolean, Boolean, ITrackInfo?, ITrackInfo?> { displayingHomeScreen, idleOrBackgroundedOrStopped, currentTrackInfo ->
                    if (displayingHomeScreen || idleOrBackgroundedOrStopped || currentTrackInfo == null) {
                        // A null result means the station's own track info should be shown
                        // instead.
                        null
                    } else {
                        currentTrackInfo
                    }
                })
                .distinctUntilChanged()
                .switchMap { currentTrackInfo ->
                    if (currentTrackInfo != null) {
                        // For example, home screen false, not stopped and a current track T gives
                        // just T.
                        Observable.just(currentTrackInfo)
                    } else {
                        // When a real track arrives, switchMap unsubscribes from this station
                        // stream, and retryHandler resubscribes to it after errors.
                        trackInfoModel.stationTrackInfoObservable.retryWhen(retryHandler)
                    }
                }

        // Unlike the stopped check above, this keeps only the live stream of this brand.
        val stateObservable = streamObservable.onStreamStatusChanged1()
                .filter { (identifier) -> LiveStreamIdentifier.matches(identifier, brand) }
                .map { it.state }
                .share()

        // This stream is not shared, so its subscription opens its own subscription to
        // onStreamStatusChanged1.
        val stationIdObservable = streamObservable.onStreamStatusChanged1()
                .filter { (identifier) -> LiveStreamIdentifier.matches(identifier, brand) }
                .map { (identifier) -> LiveStreamIdentifier.getStationId(identifier) }

        // If the same view is attached again, put replaces its entry with the new
        // CompositeSubscription.
        subscriptions.put(view, CompositeSubscription(
                // Skip button availability
                RxJavaInterop.toV1Observable(myRadioParameterProvider.getEnabledObservable(brand), BackpressureStrategy.LATEST)
                        .retryWhen(retryHandler)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ isEnabled -> view.setSkipVisibility(isEnabled) }, { error -> onError(error) }),

                // State
                stateObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ state ->
                            val buffering = state == StreamStatus.State.PRELOADING || state == StreamStatus.State.BUFFERING
                            // PRELOADING or BUFFERING turns on the buffering indicator; every
                            // other state turns it off.
                            val isStopped = state == StreamStatus.State.STOPPED

                            view.setBuffering(buffering)
                            // The view gets the action to offer next: PLAYING when the stream is
                            // STOPPED, and STOPPED otherwise. For example, BUFFERING gives
                            // buffering true and the action STOPPED.
                            view.setPlaybackAction(if (isStopped) StreamStatus.State.PLAYING else StreamStatus.State.STOPPED)
                        }, { error -> onError(error) }),

                tracklistProvider.tracklist.map { it.currentTrack }
                        .map { it != null && it.isSkippable }
                        .map { isSkippable -> isSkippable }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ isSkippable -> view.setSkipEnabled(isSkippable) }, { onError(it) }),

                RxJavaInterop.toV1Observable(obitModeMessageModel.getObitModeMessageObservable(), BackpressureStrategy.LATEST)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The emitted value is ignored and only the brand title is shown;
                            // errors in this chain are sent to analyticsLogger instead of onError.
                            view.showObitModeMessage(brand.title)
                        }, { analyticsLogger.logException(it) }),

                // Track info, artwork, etc
                trackInfoObservable
                        .retryWhen(retryHandler)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { trackInfo ->
                                    view.setTitle(trackInfo.title, trackInfo.artist)
                                    // Each emission, whether a current track or the station
                                    // fallback, sets the title, the artist and the thumbnail URL
                                    // together.
                                    view.setImageUrl(trackInfo.imageThumbnailUrl)
                                },
                                { error -> onError(error) }),

                // Station info
                stationIdObservable.switchMap { id ->
                    RxJavaInterop.toV1Observable(localizationModel.getDetailsObservable(id), BackpressureStrategy.BUFFER)
                }.map {
                    // Keeps the station from the details, then uses its fourth destructured
                    // component as the brand name in the live_playbar_brand_info string. Unlike
                    // the other interop chains, this one uses the BUFFER backpressure strategy.
                    it.station
                }.map(mapToOptional { (_, _, _, brandName): StationDTO -> brandName })
                        .compose(presentValues())
                        .retryWhen(retryHandler)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ brandName -> view.setSubtitle(resourceProvider.getString(R.string.live_playbar_brand_info, brandName)) }, { onError(it) }),

                onSkipClickedSubject
                        .switchMap {
                            // Each skip click subscribes again to the compliance state and drops
                            // the previous subscription. The filter below shows the compliance
                            // prompt only when the value is false, and distinctUntilChanged stops
                            // repeated false values from reopening the prompt within one click.
                            RxJavaInterop.toV1Observable(myRadioComplianceModel.getHasAcceptedComplianceObservable(), BackpressureStrategy.LATEST)
                                    .distinctUntilChanged()
                        }
                        .filter { !it }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view.showMyRadioCompliance(brand) }, { onError(it) })))
    }

    override fun onDetach(view: IPlaybarView) {
        // The view must have been attached, or the !! throws a NullPointerException. Unsubscribing
        // first stops the chains from calling a view that is being detached.
        subscriptions.remove(view)!!.unsubscribe()

        // The listener is removed from both the map and the view in one step.
        view.removeListener(viewListeners.remove(view))

        // The superclass is detached last, after this class has released its own state for the
        // view.
        super.onDetach(view)
    }

    private fun onError(throwable: Throwable) {
        // Every subscription error except the obit-mode one ends here, with a fixed message and
        // this class's logger.
        UnexpectedErrorHandler.onErrorLogAndThrow(throwable, "Unexpected error in live playbar presenter subscription.", LOG)
    }

    companion object {
        /**
         * One logger is shared by all instances of this presenter.
         */
        private val LOG = Logger.create(LivePlaybarPresenter::class.java)
    }
}
