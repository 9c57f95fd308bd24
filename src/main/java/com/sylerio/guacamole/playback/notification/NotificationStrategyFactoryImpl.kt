/*
 * Maps a stream identifier's type to the strategy that supplies notification metadata for it.
 * Live, playlist and my-radio strategies are built fresh on each call from data taken out of the
 * identifier. Podcast, catch-up and live-video strategies are injected once, and the same
 * instances are returned on every call. Any other type yields null, which the caller must handle.
 * Every lookup is logged with the identifier and the chosen strategy.
 */
package com.sylerio.guacamole.playback.notification

import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.types.Logger
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.NotificationStrategyFactory
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.MyRadioNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.PlaylistNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy
import java.io.Serializable
import javax.inject.Inject

class NotificationStrategyFactoryImpl @Inject constructor(
        private val podcastNotificationMetadataStrategy: PodcastNotificationStrategy,
        private val catchUpNotificationMetadataStrategy: CatchUpNotificationStrategy,
        private val liveVideoNotificationMetadataStrategy: LiveVideoNotificationStrategy
) : NotificationStrategyFactory {

    override fun getStrategyFor(streamIdentifier: StreamIdentifier<Serializable>): INotificationStrategy? {
        val strategy: INotificationStrategy? = when (streamIdentifier.streamType) {
            // Each fresh strategy captures only what its static helper extracts from the
            // identifier: the brand, the playlist link, or the brand converted by myRadioBrand.
            StreamType.LIVE -> LiveNotificationStrategy(
                    LiveStreamIdentifier.getBrand(streamIdentifier))
            StreamType.PLAYLIST -> PlaylistNotificationStrategy(
                    PlaylistStreamIdentifier.getPlaylistLink(streamIdentifier))
            StreamType.MYRADIO -> MyRadioNotificationStrategy(
                    MyRadioNotificationStrategy.myRadioBrand(MyRadioStreamIdentifier.getBrand(streamIdentifier)))
            StreamType.PODCAST -> podcastNotificationMetadataStrategy
            StreamType.CATCH_UP -> catchUpNotificationMetadataStrategy
            StreamType.LIVE_VIDEO -> liveVideoNotificationMetadataStrategy
            else -> null
        }

        // Both values are logged through their toString, so a missing strategy shows up as null in
        // the log.
        LOG.d("Strategy for '${streamIdentifier}' is '${strategy}'")
        return  strategy
    }

    private companion object {
        /**
         * The logger is created for the NotificationStrategyFactory interface rather than for this
         * implementing class.
         */
        private val LOG = Logger.FACTORY.create(NotificationStrategyFactory::class.java)
    }
}
