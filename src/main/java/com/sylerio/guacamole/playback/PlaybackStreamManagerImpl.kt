/*
 * Watches playback status and, when a live stream starts playing, finds the station for that
 * stream's brand and logs a live-track-started event for it. Status events pass through
 * liveStreamStatus, which moves them to the background scheduler and keeps only PLAYING live
 * streams. start() then resolves the brand, queries the configured stations and passes the
 * matching station's ids to PlaybackAnalytics. Nothing is logged until start() subscribes.
 */
package com.sylerio.guacamole.playback

import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.corecontracts.playback.AudioStreamListener
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import io.reactivex.Maybe
import io.reactivex.rxkotlin.plusAssign

class PlaybackStreamManagerImpl(
    schedulersProvider: SchedulersProvider,
    private val servicesConfigModel: IServicesConfigModel,
    private val playbackAnalytics: PlaybackAnalytics
) : AudioStreamListener.Impl(), PlaybackStreamManager {

    /**
     * Built at construction from the inherited status subject, but no events are handled before
     * start() subscribes to it.
     */
    private val liveStreamStatus = streamStatusSubject
        .observeOn(schedulersProvider.background)
        .filter { streamStatus ->
            streamStatus.state == StreamStatus.State.PLAYING && streamStatus.streamIdentifier.streamType == StreamType.LIVE
        }

    override fun start() {
        super.start()

        // Updated with the brand of each playing live stream before its station is looked up
        var brand: Brand = Brand.FALLBACK_BRAND

        disposables += liveStreamStatus
            .flatMapMaybe { streamStatus ->
                brand = BrandStreamIdentifier.getBrand(streamStatus.streamIdentifier)
                // The first station whose parentBrandId matches the brand is used. If no station
                // matches, the result is empty and no event is logged.
                servicesConfigModel.getStations()
                    .flatMapMaybe { stations ->
                        Maybe.fromCallable { stations.stations.firstOrNull { station -> station.parentBrandId == brand.brandId } }
                    }
            }
            .subscribe { station ->
                station?.let {
                    // For example, with brand id 7 and stations emitted with parentBrandId 3, 7,
                    // 7, the second station's universal ids and its numeric id as text are logged.
                    playbackAnalytics.liveTrackStarted(
                        station.config.universalId,
                        station.config.parentUniversalId,
                        station.config.id.toString(),
                        brand
                    )
                }
            }
    }

}
