/*
 * Plays a playlist by fetching it from the playlists API, resolving its radio stream URL through
 * the in-audio ads coordinator and handing the resulting track to the attached stream player.
 * attach stores the player; until it is called, every preload and play goes to
 * IStreamPlayer.EMPTY. Only one playlist request is live at a time, because play and detach both
 * dispose the previous subscription. Pause, resume and skip all throw, and complete only logs to
 * analytics.
 */
package com.sylerio.guacamole.playback.mood.models

import android.net.Uri

import com.global.core.NielsenProvider
import com.global.core.injection.SchedulersProvider
import com.global.core.location.GetLastKnownLocationInteractor
import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.corecontracts.error.rx.IRetryHandler
import com.global.error.rx2.RetryHandler
import com.global.guacamole.data.bff.playlists.PlaylistService
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.types.Mapper
import com.global.playlists.PlaylistsAnalytics
import com.sylerio.guacamole.analytics.InstallationIdProvider
import com.sylerio.guacamole.playback.players.NotCompletableException

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.io.Serializable

import javax.inject.Inject

class PlaylistPlayerModel @Inject constructor() : IStreamPlayerModel {

    @Inject
    internal lateinit var playlistsApi: PlaylistsApi
    @Inject
    internal lateinit var schedulersProvider: SchedulersProvider
    @Inject
    internal lateinit var retryHandler: IRetryHandler
    @Inject
    internal lateinit var inAudioStreamAdsCoordinator: InAudioStreamAdsCoordinator
    @Inject
    internal lateinit var lastKnownLocationInteractor: GetLastKnownLocationInteractor
    @Inject
    internal lateinit var installationIdProvider: InstallationIdProvider
    @Inject
    internal lateinit var nielsen: NielsenProvider
    @Inject
    internal lateinit var analytics: PlaylistsAnalytics
    @Inject
    internal lateinit var rx2RetryHandler: RetryHandler
    @Inject
    internal lateinit var streamObservable: IStreamObservable

    @Inject
    internal lateinit var variableUrlsProvider: VariableUrlsProvider

    /**
     * Replaced only by attach, so it must be attached before play for the preload and playback
     * calls to reach a real player.
     */
    private var mStreamPlayer: IStreamPlayer = IStreamPlayer.EMPTY

    /**
     * Parses the stream URL into the Uri that serves both as the track's address and as the key
     * under which variableUrlsProvider stores the raw URL.
     */
    var mTrackUriMapper: Mapper<String, Uri> = object : Mapper<String, Uri> {
        override fun map(item: String): Uri = Uri.parse(item)
    }

    /**
     * Holds the single in-flight playlist request, so a later play can cancel an earlier response
     * before it starts a stale track.
     */
    private var compositeDisposable: Disposable = Disposables.empty()

    /**
     * Playlist playback here has no pause or resume, so both calls throw
     * UnsupportedOperationException and callers must not route them to this model.
     */
    override fun pause() {
        throw UnsupportedOperationException("PlaylistPlayerModel::pause")
    }

    override fun resume() {
        throw UnsupportedOperationException("PlaylistPlayerModel::resume")
    }

    /**
     * A playlist currently doesn't use this.
     */
    override fun skip(fromNotification: Boolean) {
        throw RuntimeException("Skip not supported")
    }

    override fun attach(streamPlayer: IStreamPlayer) {
        if (streamPlayer != null) {
            mStreamPlayer = streamPlayer
        }
    }

    /**
     * Fetches the playlist, retries with connectivity and backoff handling, and maps it to a
     * RadioPlaybackItem. It then resolves the stream URL and, on the background scheduler, buffers
     * and starts the track.
     */
    override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {

        // The previous request is disposed before being replaced, otherwise two responses could
        // both reach the player.
        compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable(playlistsApi.playlist(PlaylistStreamIdentifier.getPlaylistLink(identifier))
            // Preload audio as soon as the request starts
            .doOnSubscribe { mStreamPlayer.preload() }
            .retryWhen(rx2RetryHandler.handleWithConnectivityAndBackoff())
            .map {
                // The response is wrapped so that the title, the optional radio feature and the
                // universal link are read from it once.
                RadioPlaybackItem(it)
            }
            .switchMap { radioPlaybackItem ->
                createStreamUrl(radioPlaybackItem) }
            .subscribeOn(schedulersProvider.background)
            .subscribe({ streamData ->
                val (url, name, universalLink) = streamData
                val audioUri = mTrackUriMapper.map(url)

                /* Store audio URL, indexed by audio URI */
                variableUrlsProvider[audioUri] = url

                /* Clear all existing buffers before playing */
                mStreamPlayer.clearTrackBuffers()

                // The name is the station display name taken from RadioPlaybackItem.
                if (name != null) {
                    val track = PlayerTrack(audioUri!!, name, universalLink)

                    // If a track is already playing, the new one crossfades in rather than
                    // starting abruptly.
                    if (mStreamPlayer.isPlaying) {
                        mStreamPlayer.crossfade(track, identifier)
                    } else {
                        mStreamPlayer.play(track, identifier)
                    }
                }
            }, { }))
    }

    /**
     * If the playlist has no radio feature or no stream URL, this emits a triple with an empty URL
     * together with the title and link. Otherwise it emits the URL as decorated by the ads
     * coordinator, converted to an Observable for switchMap.
     */
    private fun createStreamUrl(radioPlaybackItem: RadioPlaybackItem): Observable<Triple<String, String, String>> {
        return radioPlaybackItem.radio?.streamUrl?.let {
            inAudioStreamAdsCoordinator.decorateUrl(it)
                .toObservable()
                .map {
                    Triple(it, radioPlaybackItem.title, radioPlaybackItem.universalLink)
                }
        }
        ?: run {
            Observable.just(Triple("", radioPlaybackItem.title, radioPlaybackItem.universalLink))
        }
    }

    /**
     * Disposing the request here stops a late playlist response from driving the player after
     * detach.
     */
    override fun detach() {
        compositeDisposable.dispose()
        IStreamPlayer.EMPTY
    }

    /**
     * Instead of completing, this reports a NotCompletableException through playlist analytics.
     */
    override fun complete(currentTimeMs: Int) {
        analytics.logException(NotCompletableException())
    }

    override fun error(e: Exception) {
    }

    /**
     * The radio field is null when features or radio is absent, which sends createStreamUrl into
     * its empty-URL branch.
     */
    private class RadioPlaybackItem(playlistService: PlaylistService) {
        val title = playlistService.station.displayName
        val radio = playlistService.features?.radio
        val universalLink = "https://www.streamhub.example/playlists/${playlistService.id}"
    }
}
