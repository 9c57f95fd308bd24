/*
 * Maps a stream identifier to the injector the playbar uses for it, choosing by stream type. Live
 * and MyRadio streams resolve by brand through their own providers, playlists by link, and podcast
 * and catch-up streams by the model carried in the identifier. Any other type throws
 * UnsupportedOperationException.
 */
package com.sylerio.guacamole.injection

import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.guacamole.injection.myradio.MyRadioInjectorProvider
import com.sylerio.guacamole.live.injection.LiveInjectorProvider

class InjectorResolver {
    companion object {
        fun fromStreamIdentifier(identifier: StreamIdentifier<*>): PlaybarInjectable {
            // LIVE_VIDEO has no branch here, unlike in InstanceProvider, so it falls to else and
            // throws.
            return when(identifier.streamType) {
                StreamType.LIVE -> LiveInjectorProvider.getInjector(BrandStreamIdentifier.getBrand(identifier))
                StreamType.MYRADIO -> MyRadioInjectorProvider.getInjector(BrandStreamIdentifier.getBrand(identifier))
                StreamType.PLAYLIST -> InjectorProvider.getPlaylistInjector(PlaylistStreamIdentifier.getPlaylistLink(identifier))
                // The casts assume a PODCAST identifier carries a PodcastStreamModel and a
                // CATCH_UP identifier a CatchUpStreamModel; any other model throws
                // ClassCastException.
                StreamType.PODCAST -> InjectorProvider.getPodcastForegroundInjector(GenericStreamIdentifier.getModel(identifier) as PodcastStreamModel)
                StreamType.CATCH_UP -> InjectorProvider.getCatchUpForegroundInjector(GenericStreamIdentifier.getModel(identifier) as CatchUpStreamModel)
                else -> throw UnsupportedOperationException("Cannot resolve playbar injector")
            }
        }
    }
}
