/*
 * Supplies playbar data for a playlist stream, resolving its interactor and resource provider from
 * Koin on first use. The playlist model is read once from the stream identifier at construction,
 * and every property derives from it. Metadata starts with values built from that model alone. It
 * is then rebuilt from each tracklist the interactor emits for the playlist link, showing the
 * current song when there is one. Playback origin is fixed as remote, and analytics extras carry
 * the playlist link and title.
 */
package com.global.playbar.data

import com.global.core.IResourceProvider
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.PlaylistModel
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.types.Logger
import com.global.playbar.R
import com.global.playlists.data.PlaylistInfoInteractor
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent
import org.koin.core.get

class PlaylistPlaybarData(streamIdentifier: StreamIdentifier<*>) :
    PlaybarDataInteractor, KoinComponent {

    private val playlistObservable: PlaylistInfoInteractor by lazy(LazyThreadSafetyMode.NONE) {
        get<PlaylistInfoInteractor>()
    }
    private val resources: IResourceProvider by lazy(LazyThreadSafetyMode.NONE) {
        get<IResourceProvider>()
    }

    private val streamModel: PlaylistModel =
        PlaylistStreamIdentifier.getModel(streamIdentifier).model
    override val controls = PlaybarControls()

    /**
     * A new chain is built on every read. startWith makes subscribers get the playlist-only
     * metadata at once, before the first tracklist arrives. onErrorReturn replaces a failure with
     * that same metadata and then completes, so no later tracklist updates are seen.
     */
    override val metadata: Observable<PlaybarMetadata> get() {
        val metadata = createInitialMetaDataFor(streamModel)

        return playlistObservable.getTracklistDetails(streamModel.link)
            .map(::mapToPlaybarMetadata)
            .onErrorReturn { metadata }
            .startWith(Observable.just(metadata))
    }

    private fun createInitialMetaDataFor(playListModel: PlaylistModel): PlaybarMetadata {
        return PlaybarMetadata(
            playListModel.title,
            "",
            "",
            headerName,
            getDefaultNowPlayingData(streamModel)
        )
    }

    override val playbackOrigin: Observable<AudioPlaybackOrigin> get() =
        Observable.just(AudioPlaybackOrigin.REMOTE)

    override val analyticsName: String = ANALYTICS_NAME

    override val analyticsExtras: Map<String, String> get() {
        return mapOf(
            ANALYTICS_PLAYLIST_ID to streamModel.link,
            ANALYTICS_PLAYLIST_NAME to streamModel.title
        )
    }

    private fun mapToPlaybarMetadata(tracklist: Tracklist): PlaybarMetadata {
        return PlaybarMetadata(
            streamModel.title,
            "",
            "",
            headerName,
            getNowPlayingData(tracklist)
        )
    }

    /**
     * Only a current track of type SONG shows its own title, artist and image. A null current
     * track, or any other track type, falls back to the playlist artwork. A missing title or
     * artist becomes an empty string, and a missing image becomes IImageUrl.EMPTY.
     */
    private fun getNowPlayingData(tracklist: Tracklist): NowPlayingData {
        return if (tracklist.currentTrack?.trackType == TrackType.SONG) {
            NowPlayingData(
                tracklist.currentTrack?.title.orEmpty(),
                tracklist.currentTrack?.artist.orEmpty(),
                tracklist.currentTrack?.imageUrl ?: IImageUrl.EMPTY,
                false,
                false,
                true,
                defaultBackground
            )
        } else {
            getDefaultNowPlayingData(streamModel)
        }
    }

    /**
     * Builds the fallback now-playing data: the playlist image as background, the gradient hidden
     * and the playlist placeholder drawable; a null playlist image yields IImageUrl.EMPTY.
     */
    private fun getDefaultNowPlayingData(playlistModel: PlaylistModel): NowPlayingData {
        // The same url is used whatever size is requested
        val url = playlistModel.imageUrl?.let { imageUrl -> IImageUrl { imageUrl } } ?: IImageUrl.EMPTY
        return NowPlayingData(
            background = url,
            gradientVisibility = false,
            artworkPlaceholder = defaultBackground
        )
    }

    private val defaultBackground: Int
        get() = R.drawable.placeholder_playlists

    private val headerName: String
        get() = resources.getString(R.string.expanded_playbar_header_playlist)

    companion object {

        private val LOG = Logger.FACTORY.create(PlaylistPlaybarData::class.java)
        const val ANALYTICS_NAME = "playlist"
        const val ANALYTICS_PLAYLIST_ID = "playlist_id"
        const val ANALYTICS_PLAYLIST_NAME = "playlist_name"
    }
}
