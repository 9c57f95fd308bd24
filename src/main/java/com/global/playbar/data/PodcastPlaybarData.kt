/*
 * Supplies playbar data for a podcast episode with seeking and pausing enabled. Metadata and
 * playback origin both come from the stream status feed, narrowed to podcast streams and mapped
 * back to their episode models, so they follow whichever podcast is playing. Each read of either
 * property builds its own subscription chain. Analytics extras instead use the episode model read
 * from the constructor identifier, so they keep describing that episode.
 */
package com.global.playbar.data

import com.global.core.IResourceProvider
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.playbar.R
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent
import org.koin.core.get

class PodcastPlaybarData(val streamIdentifier: StreamIdentifier<*>) :
    PlaybarDataInteractor, KoinComponent {

    private val streamObservable: IStreamObservable
        by lazy(LazyThreadSafetyMode.NONE) { get<IStreamObservable>() }

    private val resources: IResourceProvider
        by lazy(LazyThreadSafetyMode.NONE) { get<IResourceProvider>() }

    override val controls = PlaybarControls(
        canSeek = true,
        canPause = true
    )

    /**
     * The cast throws at construction when the identifier's model is not a PodcastStreamModel.
     */
    private val streamModel: PodcastStreamModel =
        GenericStreamIdentifier.getModel(streamIdentifier) as PodcastStreamModel

    /**
     * Any upstream error becomes a single PlaybarMetadata.EMPTY and the stream completes;
     * playbackOrigin has no such fallback, so its errors reach subscribers.
     */
    override val metadata: Observable<PlaybarMetadata> get() {
        return getStreamModel()
            .map<PlaybarMetadata>(this::mapToPlaybarMetadata)
            .onErrorReturn { PlaybarMetadata.EMPTY }
    }

    override val playbackOrigin: Observable<AudioPlaybackOrigin> get() {
        return getStreamModel()
            .map { it.audioPlaybackOrigin }
    }

    override val analyticsName: String = ANALYTICS_NAME

    override val analyticsExtras: Map<String, String> get() {
        return mapOf(
            ANALYTICS_SHOW_TITLE to streamModel.data.showTitle
        )
    }

    /**
     * Title, show title and publish date come straight from the episode model, and the image
     * wrapper reads the episode's image URL each time it is invoked.
     */
    private fun mapToPlaybarMetadata(episode: PodcastStreamModel): PlaybarMetadata {
        return PlaybarMetadata(
            episode.model.title,
            episode.model.showTitle,
            episode.model.extPublishDate,
            headerName,
            NowPlayingData(
                background = IImageUrl { episode.model.imageUrl },
                gradientVisibility = false,
                artworkPlaceholder = R.drawable.placeholder_podcasts
            )
        )
    }

    private fun getStreamModel(): Observable<PodcastStreamModel> {
        // Status changes for other stream types are dropped, and consecutive statuses for the same
        // stream are collapsed, so metadata is rebuilt only when the podcast stream changes.
        return streamObservable.onStreamStatusChanged()
            .filter { it.streamIdentifier.streamType == StreamType.PODCAST }
            .distinctUntilChanged { status -> status.streamIdentifier }
            .map {
                // The PODCAST filter above is what lets this cast hold; a failure here ends the
                // chain, which metadata turns into EMPTY.
                GenericStreamIdentifier.getModel(it.streamIdentifier)
                    as PodcastStreamModel
            }
    }

    private val headerName: String
        get() = resources.getString(R.string.expanded_playbar_header_podcast)

    companion object {

        const val ANALYTICS_NAME = "podcast"
        const val ANALYTICS_SHOW_TITLE = "show_title"
    }
}
