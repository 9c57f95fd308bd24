/*
 * Finds the player model for a stream identifier, choosing by stream type. Live streams take the
 * LIVE entry of the brand's background injector model map. Live video, playlist, podcast and
 * catch-up streams take the stream model of their background or playlist injector, and MyRadio is
 * fetched from Koin. Types without a branch are logged at debug level and give null.
 */
package com.sylerio.guacamole.injection

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.types.Logger
import com.global.myradio.streams.MyRadioPlayerModel
import java.io.Serializable
import org.koin.core.KoinComponent
import org.koin.core.get

object InstanceProvider : KoinComponent {
    private val LOG: Logger = Logger.FACTORY.create(InstanceProvider::class.java)

    fun <T : Serializable> getStreamModel(data: StreamIdentifier<T>): IStreamPlayerModel? {
        return when (data.streamType) {
            StreamType.LIVE -> {
                // If the brand's model map has no LIVE entry, the lookup gives null.
                return InjectorProvider.getBackgroundBrandInjector(LiveStreamIdentifier.getBrand(data))
                        .streamModelMap[StreamType.LIVE]
            }
            StreamType.LIVE_VIDEO -> {
                return InjectorProvider.getLiveVideoBackgroundInjector(LiveVideoStreamIdentifier.getLiveVideoId(data))
                        .streamModel
            }
            StreamType.MYRADIO -> {
                // Koin's get must find MyRadioPlayerModel declared in a loaded module, or it
                // throws.
                return get<MyRadioPlayerModel>()
            }
            StreamType.PLAYLIST -> {
                return InjectorProvider.getPlaylistInjector(PlaylistStreamIdentifier.getPlaylistLink(data))
                        .streamModel
            }
            StreamType.PODCAST -> {
                // This takes the background podcast injector, whereas InjectorResolver takes the
                // foreground one; a model that is not a PodcastStreamModel throws
                // ClassCastException.
                return InjectorProvider.getPodcastBackgroundInjector(GenericStreamIdentifier.getModel(data) as PodcastStreamModel)
                        .streamModel
            }
            StreamType.CATCH_UP -> {
                return InjectorProvider.getCatchUpBackgroundInjector((GenericStreamIdentifier.getModel(data) as CatchUpStreamModel))
                        .streamModel
            }
            else -> {
                LOG.d("Unable to inject stream model for ${data::class.java.simpleName}")
                null
            }
        }
    }
}
