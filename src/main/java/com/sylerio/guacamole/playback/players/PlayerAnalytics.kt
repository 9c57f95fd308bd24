/*
 * Reports Chromecast analytics events by sending each one, with the same bundle, to both the
 * Firebase and RudderStack facades. Cast SDK session callbacks are routed through one listener to
 * the connect, resume and disconnect events. Stream status changes that arrive while the playback
 * target is CAST become "chromecast_casting" events for live streams that are playing, or
 * "chromecast_stopped" events. startTracking sets up the listener and subscriptions, and
 * stopTracking tears them down.
 */
package com.sylerio.guacamole.playback.players

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.global.core.analytics.IBackgroundAnalytics
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.PlaybackTarget
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.preferences.IBrandPreferences
import com.google.android.gms.cast.framework.CastContext
import com.sylerio.audioservice.service.playback.cast.CastSessionManagerListener
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

/*
 * Analytics tracking for players
 */
class PlayerAnalytics @Inject
/**
 * The stream and playback-target sources are passed as functions, so neither is created until
 * tracking first reads it.
 */
internal constructor(
        internal var castContext: CastContext,
        private var firebaseAnalytics: FirebaseAnalyticsFacade,
        private val rudderStackAnalytics: RudderStackAnalyticsFacade,
        private var streamObservableProvider: () -> IStreamObservable,
        private var playbackTargetObservableProvider: () -> Observable<PlaybackTarget>,
        internal var brandPreferences: IBrandPreferences,
        internal var localizationModel: ILocalizationModel
) : IBackgroundAnalytics {

    // Holds the two pipelines built in startTracking; each call to startTracking adds two more
    // until stopTracking clears them.
    private val subscriptions = CompositeDisposable()

    // One fixed instance, so the remove and add calls in startTracking and stopTracking all refer
    // to the same registered listener.
    private val castSessionListener = object : CastSessionManagerListener() {

        override fun onCastSessionStarted() {
            castSessionConnected()
        }

        override fun onCastSessionEnded() {
            castDisconnected()
        }

        override fun onCastSessionResumed() {
            castSessionResumed()
        }
    }

    // The provider runs once, on first access; later calls to startTracking reuse the same
    // observable.
    private val playbackTargetObservable by lazy {
        playbackTargetObservableProvider()
    }

    /**
     * The stream observable is only fetched from its provider on first use,
     * which happens when tracking starts.
     */
    internal val streamObservable by lazy {
        streamObservableProvider()
    }


    // Turns each brand into one bundle by zipping the first localization id with the first brand
    // id, for example 12 and 3 becoming "12" and "3". switchMap drops any pending lookup when a
    // newer brand arrives.
    private val buildBundleForStationLocalisation = ObservableTransformer<Brand, Bundle> { observable ->
        observable.switchMap { brand ->
            Observable.zip(localizationModel.getCurrentLocalizationIdObservable(brand).take(1),
                    localizationModel.getBrandId(brand).take(1),
                    BiFunction<Int, Int, Pair<String, String>> { localizationId, brandId ->
                        Pair("$localizationId", "$brandId")
                    }).map { (localizationId, brandId) ->
                val bundle = Bundle()
                bundle.putString("cc_station_id", localizationId)
                bundle.putString("cc_brand_id", brandId)

                // The HD preference is read when the bundle is built, so a change takes effect on
                // the next casting event.
                if (brandPreferences.getHdAudioEnabled(brand).get()) {
                    bundle.putString("cc_content_type", "live_hd")
                } else {
                    bundle.putString("cc_content_type", "live")
                }

                bundle
            }
        }
    }

    override fun startTracking() {

        // The cast session listener is registered later on the main looper.
        Handler(Looper.getMainLooper()).post {
            // The listener is kept so stopTracking can remove it; it is registered only once.
            castContext.sessionManager.removeSessionManagerListener(castSessionListener)
            castContext.sessionManager.addSessionManagerListener(castSessionListener)
        }

        // Because of distinctUntilChanged, a repeated target does not restart the status stream.
        // When the target changes, switchMap drops the previous status stream, and the CAST filter
        // stops all statuses for other targets. The cast to LiveStreamIdentifier relies on the
        // LIVE filter running before it.
        subscriptions.add(playbackTargetObservable
                .distinctUntilChanged()
                .switchMap { playbackTarget ->
                    streamObservable.onStreamStatusChanged()
                            .filter { PlaybackTarget.CAST == playbackTarget }
                            .filter { it.streamIdentifier.streamType == StreamType.LIVE }
                            .filter { it.state == StreamStatus.State.PLAYING }
                            .map { status ->
                                (status.streamIdentifier as LiveStreamIdentifier).brand
                            }.compose(buildBundleForStationLocalisation)
                }
                .subscribe { bundle ->
                    logEvent("chromecast_casting", bundle)
                })


        // Unlike the casting pipeline, this one has no stream-type filter, so a STOPPED status of
        // any stream type while casting logs "chromecast_stopped".
        subscriptions.add(playbackTargetObservable
                .distinctUntilChanged()
                .switchMap { playbackTarget ->
                    streamObservable.onStreamStatusChanged()
                            .filter { PlaybackTarget.CAST == playbackTarget }
                }
                .filter { it.state == StreamStatus.State.STOPPED }
                .doOnNext { castStopped() }
                .subscribe())
    }

    // Report event
    internal fun castSessionConnected() {
        logEvent("chromecast_session_connected", Bundle())
    }

    // Report event
    internal fun castSessionResumed() {
        logEvent("chromecast_session_resumed", Bundle())
    }

    // Report event
    internal fun castStopped() {
        logEvent("chromecast_stopped", Bundle())
    }

    // Report event
    internal fun castDisconnected() {
        logEvent("chromecast_session_disconnected", Bundle())
    }

    // Firebase receives the event first and RudderStack second.
    private fun logEvent(eventName: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(eventName, bundle)
        rudderStackAnalytics.logEvent(eventName, bundle)
    }

    override fun stopTracking() {
        // Clearing keeps the CompositeDisposable usable, so startTracking can resume stream
        // tracking on this instance.
        subscriptions.clear()
        // Removal is posted to the main looper, the same thread as registration, so it may run
        // after stopTracking has returned.
        Handler(Looper.getMainLooper()).post {
            castContext.sessionManager.removeSessionManagerListener(castSessionListener)
        }
    }
}
