/*
 * Plays live video for a brand whenever the socket reports it as active, and stops it when the
 * socket reports it inactive. attach stores the player and marks the socket lifecycle Started.
 * play subscribes to the brand's localization id, switches to the socket's live-video status for
 * that station, and starts or crossfades tracks. detach reports a view-closed event, disposes
 * every subscription and marks the lifecycle Stopped. attach must come before play, because the
 * player calls use safe calls and silently do nothing while streamPlayer is null.
 */
package com.global.brandhub.livevideo

import android.net.Uri
import android.util.Log
import com.global.brandhub.BrandHubAnalytics
import com.global.brandhub.api.BrandHubSocketController
import com.global.brandhub.lifecycle.SocketLifecycleRepository
import com.global.brandhub.lifecycle.SocketLifecycleState
import com.global.brandhub.state.LiveVideoStatus
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.core.injection.SchedulersProvider
import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.injection.scopes.LiveVideoBackgroundScope
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.streams.isStreamException
import com.global.guacamole.types.Mapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.io.Serializable
import javax.inject.Inject

@LiveVideoBackgroundScope
class LiveVideoPlayerModel @Inject constructor(
    private val variableUrlsProvider: VariableUrlsProvider,
    private val streamMultiplexer: IStreamMultiplexer,
    private val streamObservable: IStreamObservable,
    private val schedulers: SchedulersProvider,
    private val crashlyticsLogger: CrashlyticsLogger,
    private val analytics: BrandHubAnalytics,
    private val socketController: BrandHubSocketController,
    private val localizationModel: ILocalizationModel,
    private val lifecycleRepository: SocketLifecycleRepository
) : IStreamPlayerModel {
    /**
     * Stays null until attach; play can subscribe before then, but ACTIVE statuses will start no
     * playback.
     */
    private var streamPlayer: IStreamPlayer? = null
    /**
     * Starts as an empty disposable, so dispose in play and detach needs no null check, even on
     * the first call.
     */
    private var compositeDisposable: Disposable = Disposables.empty()
    private lateinit var brand: Brand
    /**
     * Non-null only after an ACTIVE status has been handled. detach reads brand only when this is
     * set, and brand is always assigned in play first, so calling detach before play cannot hit
     * the uninitialized lateinit.
     */
    internal var videoTitle: String? = null

    /**
     * Internal and mutable, so the Uri given to the player can be swapped. The default parses the
     * status's video URL.
     */
    internal var trackUriMapper: Mapper<LiveVideoStatus.ACTIVE, Uri> = Mapper { input ->
        Uri.parse(input.liveVideoData.videoLink.videoUrl)
    }

    /**
     * This model offers no pause; any caller gets an UnsupportedOperationException, as with resume
     * and skip.
     */
    override fun pause() {
        throw UnsupportedOperationException("LiveVideoPlayerModel::pause")
    }

    override fun resume() {
        throw UnsupportedOperationException("LiveVideoPlayerModel::resume")
    }

    override fun skip(fromNotification: Boolean) {
        throw UnsupportedOperationException("LiveVideoPlayerModel::skip")
    }

    override fun attach(streamPlayer: IStreamPlayer) {
        this.streamPlayer = streamPlayer
        lifecycleRepository.updateState(SocketLifecycleState.Started)
    }

    override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {
        // Any other identifier type throws ClassCastException here.
        val liveVideoStreamIdentifier = identifier as LiveVideoStreamIdentifier
        brand = liveVideoStreamIdentifier.brand

        // Both can be active (play) or inactive (stop)
        compositeDisposable.dispose()
        // Holds three subscriptions. The first two each build their own localization-to-socket
        // chain and split its output by status type. distinctUntilChanged drops a repeat of an
        // equal status, so a resent identical ACTIVE payload does not restart playback.
        compositeDisposable = CompositeDisposable(
            localizationModel.getCurrentLocalizationIdObservable(brand)
                .switchMap { stationId ->
                    socketController.observeLiveVideo(stationId)
                }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .distinctUntilChanged()
                .filter {
                    // Filtering first makes the cast in the following map unable to fail.
                    it is LiveVideoStatus.ACTIVE
                }
                .map {
                    (it as LiveVideoStatus.ACTIVE)
                }
                .subscribe({
                    // We play any manifest that is provided
                    val videoUrl = it.liveVideoData.videoLink.videoUrl
                    // The mapped Uri serves as the track's key, and variableUrlsProvider pairs it
                    // with the raw video URL.
                    val uri = trackUriMapper.map(it)
                    val title = it.liveVideoData.title

                    val track = PlayerTrack(
                        uri = uri,
                        title = title
                    )

                    // We have to notify our track manager of our special track info
                    variableUrlsProvider.set(uri, videoUrl)
                    // Overwritten on each ACTIVE status, so detach reports the most recent title.
                    videoTitle = it.liveVideoData.title

                    // If we have a current and new track
                    // that are actively playing
                    if (streamPlayer?.isPlaying == true) {
                        // Cross fade from current audio to new audio
                        streamPlayer?.crossfade(track, identifier)
                    } else {
                        // Nothing is playing, so start the new track
                        streamPlayer?.play(track, identifier)
                    }
                }, {
                    crashlyticsLogger.log("Error in LiveVideoPlayerModel stream: " + it.message)
                }), // Both can be active (play) or inactive (stop)
            localizationModel.getCurrentLocalizationIdObservable(brand)
                .switchMap { stationId ->
                    socketController.observeLiveVideo(stationId)
                }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .distinctUntilChanged()
                .filter {
                    it is LiveVideoStatus.INACTIVE
                }
                .subscribe({
                    // Skips the multiplexer stop when nothing is playing or buffering.
                    if (streamPlayer?.isPlaying == true || streamPlayer?.isBuffering == true ) {
                        // Stop the stream only while it is playing or buffering
                        streamMultiplexer.stop()
                    }
                    // detach disposes compositeDisposable, including this subscription, so after
                    // the first INACTIVE no further status is handled until play is called again.
                    detach()
                }, {
                    crashlyticsLogger.log("Error in LiveVideoPlayerModel stream: " + it.message)
                }),

            // We observe stream status and perform actions based on those updates
            streamObservable.onStreamStatusChanged().subscribe({
                // Buffering is logged as PLAYING.
                if (streamPlayer?.isPlaying == true || streamPlayer?.isBuffering == true) {
                    // Only logs; it changes no state.
                    Log.d("LiveVideoPlayerModel", "PLAYING")
                } else {
                    Log.d("LiveVideoPlayerModel", "STOPPED")
                }
            }, {
                crashlyticsLogger.log("Error in LiveVideoPlayerModel stream: " + it.message)
            })
        )
    }

    /**
     * Exceptions that are not stream exceptions are ignored, and playback continues.
     */
    override fun error(e: Exception) {
        if (e.isStreamException()) {
            streamMultiplexer.stop()
        }
    }

    override fun detach() {
        videoTitle?.let { videoTitle ->
            analytics.liveVideoViewClosedBgVersion(videoTitle, brand.brandId)
            this.videoTitle = null
        }
        // play disposes the previous value before replacing this field, so earlier
        // subscriptions do not keep running if play is called twice.
        compositeDisposable.dispose()
        // Runs even when nothing was playing, so the lifecycle always ends in Stopped after
        // detach.
        lifecycleRepository.updateState(SocketLifecycleState.Stopped)
    }

    /**
     * Stops the stream whatever position is reported in currentTimeMs.
     */
    override fun complete(currentTimeMs: Int) {
        streamMultiplexer.stop()
    }
}
