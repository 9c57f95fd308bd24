/*
 * Publishes podcast notification content and the transport controls to offer, both derived from
 * the injected stream observable's status-change stream. Metadata is emitted only for podcast
 * statuses, while actions are emitted for every status.
 */
package com.sylerio.guacamole.playback.notification.strategies

import android.support.v4.media.session.PlaybackStateCompat
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.types.Logger
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.StreamMetadata
import javax.inject.Inject
import rx.Observable

class PodcastNotificationStrategy @Inject constructor() : INotificationStrategy {

    companion object {
        private val LOG = Logger.FACTORY.create(PodcastNotificationStrategy::class.java)
    }

    /**
     * Field injection fills this after construction, so calling either method before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var streamObservable: IStreamObservable

    override fun getMetadata(): Observable<StreamMetadata> {
        // Non-podcast statuses are dropped before the cast, so only podcast identifiers reach
        // getModel.
        return streamObservable.onStreamStatusChanged1()
                .filter { status ->
                    status.streamIdentifier.streamType == StreamType.PODCAST
                }.map { status ->
                    GenericStreamIdentifier.getModel(status.streamIdentifier) as PodcastStreamModel
                }.map { podcast-> StreamMetadata(Brand.GLOBAL, podcast.data.title, podcast.data.publishDate, IImageUrl { podcast.data.imageUrl }, StreamType.PODCAST) }
    }

    override fun getActions(): Observable<Long> {
        // No stream-type filter is applied here, so statuses of every stream type produce an
        // action set.
        return streamObservable.onStreamStatusChanged1()
                .doOnNext { status -> LOG.d("status Update: $status") }
                .map { it.state != StreamStatus.State.PAUSED }
                .map { isPlaying ->
                    combineActions(
                            PlaybackStateCompat.ACTION_PLAY_PAUSE,
                            PlaybackStateCompat.ACTION_FAST_FORWARD,
                            PlaybackStateCompat.ACTION_REWIND,
                            PlaybackStateCompat.ACTION_SEEK_TO,
                            if (isPlaying) PlaybackStateCompat.ACTION_PAUSE else PlaybackStateCompat.ACTION_PLAY)
                }
    }
}
