/*
 * Turns stream status updates into notification data for catch-up playback. getActions emits the
 * allowed transport actions for every status update. getMetadata emits brand, title, formatted
 * start date and image only while a catch-up stream is active. Both read streamObservable, so it
 * must be injected before either is called.
 */
package com.sylerio.guacamole.playback.notification.strategies

import android.support.v4.media.session.PlaybackStateCompat
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.DateUtils
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.StreamMetadata

import rx.Observable

import javax.inject.Inject

class CatchUpNotificationStrategy @Inject constructor() : INotificationStrategy {

    companion object {
        private val LOG = Logger.FACTORY.create(CatchUpNotificationStrategy::class.java)
    }

    /**
     * Field injection fills this after construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var streamObservable: IStreamObservable

    override fun getActions(): Observable<Long> {
        return streamObservable.onStreamStatusChanged1()
                .doOnNext{LOG.d("status Update: $it")}
                .map { it.state !== StreamStatus.State.PAUSED }
                .map {
                    // Four seek and toggle actions are always offered; only the fifth switches
                    // between pause and play.
                    isPlaying ->
                    combineActions(
                            PlaybackStateCompat.ACTION_PLAY_PAUSE,
                            PlaybackStateCompat.ACTION_FAST_FORWARD,
                            PlaybackStateCompat.ACTION_REWIND,
                            PlaybackStateCompat.ACTION_SEEK_TO,
                            if (isPlaying) PlaybackStateCompat.ACTION_PAUSE else PlaybackStateCompat.ACTION_PLAY )
                }
    }

    override fun getMetadata(): Observable<StreamMetadata> {
        // The filter limits the cast on the next step to catch-up identifiers, so other stream
        // types emit no metadata here.
        return streamObservable.onStreamStatusChanged1()
                .filter { it.streamIdentifier.streamType === StreamType.CATCH_UP }
                .map { GenericStreamIdentifier.getModel(it.streamIdentifier) as CatchUpStreamModel }
                .map { episode ->
                    StreamMetadata(episode.data.brand, episode.data.title, DateUtils.formatDateWithDayOrdinalIndicator(episode.data.startDate, "EEE d MMM"), IImageUrl { episode.data.imageUrl }, StreamType.CATCH_UP)
                }
    }

}
