/*
 * Plays podcast episodes through an attached IStreamPlayer, first resolving the episode URL and
 * any saved position, then keeping the stored progress up to date. attach must come before play,
 * because the private play helper does nothing without a player and the position ticker reads the
 * player with a non-null assertion. Each public play replaces one CompositeDisposable holding
 * three subscriptions: one that starts the track, one that saves the position every second while
 * audio plays, and one that creates a position record the first time this stream reaches PLAYING
 * without one. detach disposes that set, and the other overrides forward to the player or the
 * multiplexer.
 */
package com.global.podcasts.playback.player

import android.net.Uri
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.core.injection.SchedulersProvider
import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.guacamole.injection.scopes.PodcastsBackgroundScope
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.isStreamException
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.storage.db.EpisodePosition
import com.global.guacamole.storage.db.IEpisodePlayerModel
import com.global.guacamole.utils.rx2.CustomSchedulers
import com.global.podcasts.PodcastsAnalytics
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit
import java8.util.Optional
import javax.inject.Inject

@PodcastsBackgroundScope
class PodcastPlayerModel @Inject constructor() : IStreamPlayerModel {

	@Inject
	internal lateinit var schedulers: SchedulersProvider

	@Inject
	internal lateinit var analytics: PodcastsAnalytics

	@Inject
	internal lateinit var streamModel: PodcastStreamModel

	@Inject
	internal lateinit var streamMultiplexer: IStreamMultiplexer

	@Inject
	internal lateinit var streamObservable: IStreamObservable

	@Inject
	internal lateinit var podcastUrlBuilder: PodcastUrlBuilder

	@Inject
	internal lateinit var variableUrlsProvider: VariableUrlsProvider

	@Inject
	internal lateinit var episodePositionsModel: IEpisodePlayerModel

	@Inject
	internal lateinit var crashlyticsLogger: CrashlyticsLogger

	/**
	 * Starts empty, so the first play, or a detach before any play, can dispose it without effect.
	 */
	private var compositeDisposable: Disposable = Disposables.empty()

	/**
	 * Stays null until attach, and while null every playback call here does nothing.
	 */
	private var streamPlayer: IStreamPlayer? = null

	/**
	 * Clears buffers first, then crossfades if audio is already playing or plays fresh if not,
	 * passing offsetMs only when it is given; exactly one of the four branches matches.
	 */
	private fun <T : Serializable> play(track: PlayerTrack,
	                                    streamIdentifier: StreamIdentifier<T>,
	                                    offsetMs: Long? = null) {
		val player = streamPlayer

		if (player != null) {
			player.clearTrackBuffers()
			if (player.isPlaying && offsetMs == null) {
				player.crossfade(track, streamIdentifier)
			}
			else if (player.isPlaying && offsetMs != null) {
				player.crossfade(track, streamIdentifier, offsetMs)
			}
			else if (!player.isPlaying && offsetMs == null) {
				player.play(track, streamIdentifier)
			}
			else if (!player.isPlaying && offsetMs != null) {
				player.play(track, streamIdentifier, offsetMs)
			}
		}
	}

	override fun attach(streamPlayer: IStreamPlayer) {
		this.streamPlayer = streamPlayer
	}

	override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {
		// take(1) keeps only the position stored at startup, so later writes by the ticker cannot
		// make combineLatest emit again and restart the track.
		val startupPositionStream = episodePositionsModel.getEpisodePositionObservable(streamModel.model.id).take(1)
		// Emits only once both the position and the URL have arrived; if either source ends empty,
		// the track never starts.
		val urlAndEpisodePositionStream = Observable.combineLatest(startupPositionStream,
			podcastUrlBuilder.buildUrl(streamModel.data).toObservable(),
			BiFunction<Optional<EpisodePosition>, String, Pair<Optional<EpisodePosition>, String>> { episodePosition, s -> Pair(episodePosition, s) })

		// Each play disposes the previous set before replacing it; detach disposes the current set.
		compositeDisposable.dispose()
		compositeDisposable = CompositeDisposable(
			urlAndEpisodePositionStream
				.subscribeOn(schedulers.background)
				.subscribe({
					val (optionalEpisodePosition, url) = it
					val uri = Uri.parse(url)
					val episodeTrack = PlayerTrack(uri, streamModel.data.title, streamModel.data.universalLink)
					variableUrlsProvider.set(uri, url)
					optionalEpisodePosition.ifPresentOrElse({ currentPosition ->
						val duration = currentPosition.duration
						// A non-zero requested offset wins, otherwise resume from the saved progress
						val offset = when {
							// With a duration of 60000, a requested offset of 0 and saved progress
							// of 30000, playback resumes at 30000; progress of 60000 is not below
							// the duration, so it falls through to 0.
							offsetMs != 0L && offsetMs < duration -> offsetMs
							currentPosition.progress < duration -> currentPosition.progress
							else -> 0L
						}
						play(episodeTrack, identifier, offset)
					}) {
						// Without a saved record, the requested offset is used unchanged,
						// including 0.
						play(episodeTrack, identifier, offsetMs)
					}
				}, {
					// Failures such as a URL build error are only logged, and no track starts.
					crashlyticsLogger.log("Error in PodcastPlayerModel stream: Did you try playing before attaching? ${it.message}")
				}),
			streamObservable.isPlaying()
				.switchMap {
					// switchMap drops the running interval when playback stops, so positions are
					// written only while playing; the first tick comes after one interval, not at
					// once.
					if (it) {
						Observable.interval(EPISODE_POSITION_UPDATE_INTERVAL_SECS, TimeUnit.SECONDS, CustomSchedulers.delay())
					}
					else {
						Observable.empty<Long>()
					}
				}
				.map {
					// Reads from the attached player; if none is attached this throws and the
					// error handler logs it. distinctUntilChanged below skips writing a position
					// that has not moved.
					streamPlayer!!.currentPositionMs
				}
				.distinctUntilChanged()
				.observeOn(Schedulers.io())
				.subscribe({
					episodePositionsModel.updateEpisodePosition(streamModel.model.id, it)
				}, {
					crashlyticsLogger.log("Error in PodcastPlayerModel stream: Did you try playing before attaching? ${it.message}")
				}),
			streamObservable.onStreamStatusChanged()
				.filter { it.state == StreamStatus.State.PLAYING && it.streamIdentifier.id == streamModel }
				.flatMap {
					// Looks up the stored record once per PLAYING event; the next filter keeps
					// only events with no record, so this stream creates the first record and
					// never overwrites one.
					episodePositionsModel.getEpisodePositionObservable(streamModel.model.id).take(1)
				}
				.filter { !it.isPresent }
				.observeOn(Schedulers.io())
				.subscribe({
					episodePositionsModel.putEpisodePosition(streamModel.model.id, streamPlayer?.currentPositionMs, streamPlayer?.durationMs)
				}, {
					crashlyticsLogger.log("Error in PodcastPlayerModel stream: ${it.message}")
				})
		)
	}

	override fun pause() {
		streamPlayer?.pause()
	}

	override fun resume() {
		streamPlayer?.resume()
	}

	override fun error(e: Exception) {
		// Only stream exceptions are reported and stop playback; any other exception is ignored
		// here.
		if (e.isStreamException()) {
			analytics.streamError(streamModel.data.parentId, streamModel.data.id, streamModel.data.title)
			streamMultiplexer.stop()
		}
	}

	override fun complete(currentTimeMs: Int) {
		streamMultiplexer.stopAudio()
	}

	override fun skip(fromNotification: Boolean) {
		// Skipping is not supported for episodes, and calling it throws.
		throw UnsupportedOperationException("PodcastPlayerModel::skip")
	}

	override fun detach() {
		// Keeps the attached player, so a later play builds a fresh set of subscriptions.
		compositeDisposable.dispose()
	}

	companion object {

		/**
		 * Seconds between position writes while audio is playing.
		 */
		const val EPISODE_POSITION_UPDATE_INTERVAL_SECS = 1L

	}

}
