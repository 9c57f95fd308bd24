/*
 * Plays a catch-up episode through the attached stream player and keeps saving how far the
 * listener got. A play call resolves the episode's URL and reads its saved position once, then
 * starts the player or crossfades into the episode at the chosen offset. While the player reports
 * it is playing, the current position is sampled every second and written against that episode's
 * id. Both chains live in one disposable that each play replaces and detach disposes. The player
 * must be attached before the URL and position arrive, or the start is dropped. Stream errors and
 * completion are handed to the multiplexer to stop.
 */
package com.global.catchup.playback.player

import android.net.Uri
import com.global.catchup.CatchUpAnalytics
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.core.injection.SchedulersProvider
import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.guacamole.injection.scopes.CatchUpBackgroundScope
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.streams.isStreamException
import com.global.guacamole.storage.db.EpisodePosition
import com.global.guacamole.storage.db.IEpisodePlayerModel
import com.global.guacamole.utils.rx2.CustomSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit
import java8.util.Optional
import javax.inject.Inject

@CatchUpBackgroundScope
class CatchUpPlayerModel @Inject constructor() : IStreamPlayerModel {

    /**
     * These lateinit fields are filled by the injector after the constructor runs, so reading any
     * of them before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var analytics: CatchUpAnalytics

    @Inject
    internal lateinit var variableUrlsProvider: VariableUrlsProvider

    @Inject
    internal lateinit var streamModel: CatchUpStreamModel

    @Inject
    internal lateinit var streamMultiplexer: IStreamMultiplexer

    @Inject
    internal lateinit var episodePositionsModel: IEpisodePlayerModel

    @Inject
    internal lateinit var streamObservable: IStreamObservable

    @Inject
    internal lateinit var schedulers: SchedulersProvider

    @Inject
    internal lateinit var crashlyticsLogger: CrashlyticsLogger

    @Inject
    internal lateinit var inAudioStreamAdsCoordinator: InAudioStreamAdsCoordinator

    /**
     * Starts empty, so the first play's dispose does nothing. It always holds both subscriptions
     * of the latest play.
     */
    private var compositeDisposable: Disposable = Disposables.empty()

    /**
     * Null until attach. Every use goes through ?. or an early return, so calls made before attach
     * do nothing, and position samples read as 0.
     */
    private var streamPlayer: IStreamPlayer? = null

    override fun attach(streamPlayer: IStreamPlayer) {
        this.streamPlayer = streamPlayer
    }

    /**
     * The model is captured once per call, so every position write from this call goes to this
     * episode's id even if the stream model changes later.
     */
    override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {
        val model = streamModel.model
        // Only the first stored position is read, so the position writes below don't restart playback.
        val startupPosition = episodePositionsModel.getEpisodePositionObservable(model.id).take(1)
        // The previous episode's chains must stop first; otherwise its writer would keep storing
        // the new track's position under the old id.
        compositeDisposable.dispose()
        // Both sources emit once: the position source is cut by take(1) and the URL is a Single.
        // So the subscriber runs at most once per play. If either source fails, the error handler
        // runs and nothing starts playing.
        compositeDisposable = CompositeDisposable(
            Observable.combineLatest(startupPosition, playUrl().toObservable(),
                BiFunction<Optional<EpisodePosition>, String, Pair<Optional<EpisodePosition>, String>> { position, url -> Pair(position, url) })
                .subscribeOn(schedulers.background)
                .subscribe({ (position, url) ->
                    val uri = Uri.parse(url)
                    variableUrlsProvider.set(uri, url)
                    val track = PlayerTrack(uri, model.title, model.universalLink)
                    // A requested offset wins; otherwise resume from saved progress unless it was finished.
                    val offset = when {
                        // For example, an offset of 30,000 is used as given, whatever was saved.
                        // With an offset of 0, saved progress of 120,000 out of 3,600,000 resumes
                        // at 120,000. Saved progress of 3,600,000 out of 3,600,000 counts as
                        // finished and starts at 0.
                        offsetMs != 0L -> offsetMs
                        position.isPresent && position.get().progress < position.get().duration -> position.get().progress
                        else -> 0L
                    }
                    play(track, identifier, offset)
                }, {
                    crashlyticsLogger.log("Error in CatchUpPlayerModel stream: Did you try playing before attaching? ${it.message}")
                }),
            streamObservable.isPlaying()
                .switchMap {
                    // switchMap drops the running interval whenever isPlaying changes. Pausing
                    // therefore stops the writes, and playing again starts a fresh interval whose
                    // first tick comes one period later.
                    if (it) Observable.interval(EPISODE_POSITION_UPDATE_INTERVAL_SECS, TimeUnit.SECONDS, CustomSchedulers.delay())
                    else Observable.empty<Long>()
                }
                .map { streamPlayer?.currentPositionMs ?: 0L }
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .subscribe({
                    // The duration is whatever the player reports at write time and may be null.
                    // The resume check in play compares progress against this stored duration.
                    episodePositionsModel.putEpisodePosition(model.id, it, streamPlayer?.durationMs)
                }, {
                    crashlyticsLogger.log("Error in CatchUpPlayerModel stream: ${it.message}")
                })
        )
    }

    // Downloaded episodes play their local file as is; streamed ones get the in-audio ad parameters.
    private fun playUrl(): Single<String> = when (streamModel.audioPlaybackOrigin) {
        AudioPlaybackOrigin.LOCAL -> Single.just(streamModel.model.playUrl)
        AudioPlaybackOrigin.REMOTE -> inAudioStreamAdsCoordinator.decorateUrl(streamModel.model.playUrl)
    }

    /**
     * Without an attached player the call returns without playing or storing anything.
     */
    private fun <T : Serializable> play(track: PlayerTrack, identifier: StreamIdentifier<T>, offsetMs: Long) {
        val player = streamPlayer ?: return
        // Buffers are cleared before either branch, so the new track never starts on the old
        // track's buffered data.
        player.clearTrackBuffers()
        // If the player is already playing, the new track is crossfaded in from the current one;
        // otherwise it is started from the offset.
        if (player.isPlaying) {
            player.crossfade(track, identifier, offsetMs)
        } else {
            player.play(track, identifier, offsetMs)
        }
    }

    override fun pause() {
        streamPlayer?.pause()
    }

    override fun resume() {
        streamPlayer?.resume()
    }

    /**
     * Only stream exceptions are reported to analytics and stop playback. Any other exception
     * leaves playback as it is.
     */
    override fun error(e: Exception) {
        if (e.isStreamException()) {
            analytics.streamError(streamModel.model)
            streamMultiplexer.stop()
        }
    }

    /**
     * Reaching the end only stops the audio through the multiplexer. The position writer is left
     * running and stops writing because isPlaying switches it off.
     */
    override fun complete(currentTimeMs: Int) {
        streamMultiplexer.stopAudio()
    }

    override fun skip(fromNotification: Boolean) {
        // A catch-up episode has no next track to skip to.
        throw UnsupportedOperationException("CatchUpPlayerModel::skip")
    }

    /**
     * This ends both chains of the last play. A later play builds new ones, and the player
     * reference is kept.
     */
    override fun detach() {
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * The sampling period in seconds. A stored position therefore lags the real one by at most
         * about one period.
         */
        const val EPISODE_POSITION_UPDATE_INTERVAL_SECS = 1L
    }
}
