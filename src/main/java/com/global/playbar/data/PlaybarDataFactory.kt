/*
 * Picks a PlaybarDataInteractor implementation from a stream identifier's stream type. Live,
 * MyRadio and catch-up streams also receive the brand, which may be null, while podcast and
 * playlist streams get only the identifier. Any other stream type gets one shared object that
 * reports empty metadata and a REMOTE origin. It reports each value through an observable that
 * emits that single item and then completes.
 */
package com.global.playbar.data

import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

import io.reactivex.Observable

import org.koin.core.KoinComponent

class PlaybarDataFactory : KoinComponent {

    fun create(
        streamIdentifier: StreamIdentifier<*>,
        brand: Brand?
    ): PlaybarDataInteractor {
        // Only streamType decides the branch; the identifier itself is passed unchanged to the
        // chosen class.
        return when (streamIdentifier.streamType) {
            StreamType.LIVE -> LivePlaybarData(
                streamIdentifier,
                brand
            )
            StreamType.MYRADIO -> MyRadioPlaybarData(
                streamIdentifier,
                brand
            )
            StreamType.CATCH_UP -> CatchUpPlaybarData(
                streamIdentifier,
                brand
            )
            StreamType.PODCAST -> PodcastPlaybarData(streamIdentifier)
            StreamType.PLAYLIST -> PlaylistPlaybarData(streamIdentifier)
            else -> EmptyPlaybarData
        }
    }

    companion object {
        // Fallback for stream types that have no playbar data
        object EmptyPlaybarData : PlaybarDataInteractor {
            /**
             * Each read builds a new Observable that emits PlaybarMetadata.EMPTY once and then
             * completes.
             */
            override val metadata: Observable<PlaybarMetadata>
                get() = Observable.just(PlaybarMetadata.EMPTY)
            /**
             * Unlike the getters here, this is one stored instance, with every control disabled
             * and the action set to NONE.
             */
            override val controls: PlaybarControls = PlaybarControls()
            override val analyticsExtras: Map<String, String>
                get() = mapOf()
            override val analyticsName: String
                get() = ""
            override val playbackOrigin: Observable<AudioPlaybackOrigin>
                get() = Observable.just(AudioPlaybackOrigin.REMOTE)

        }
    }
}
