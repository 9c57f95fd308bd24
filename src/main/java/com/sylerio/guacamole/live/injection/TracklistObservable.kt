/*
 * Supplies the live tracklist for one brand, switched on and off by whether the audio player
 * connection is bound.
 */
package com.sylerio.guacamole.live.injection

import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.brand.IBrandedServicesProvider
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.tracks.models.Tracklist
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import rx.Observable

internal class TracklistObservable(private val connection: AudioPlayerConnection,
                                   private val brandedServicesProvider: IBrandedServicesProvider,
                                   private val brand: Brand) : ITracklistObservable {

    // Emits the live tracklist only while the audio player service is bound
    override fun getTracklist(): Observable<Tracklist> {
        // switchMap drops the previous inner stream each time the bound flag changes, so unbinding
        // stops tracklist items and rebinding subscribes again.
        return connection.isBoundObservable
                .switchMap { bound ->
                    if (bound) {
                        // The brand's services are looked up again on each switch to bound, not
                        // once at construction.
                        brandedServicesProvider.getServices(brand).liveTracklistModel.tracklist
                    } else {
                        // empty completes at once with no items, but the outer stream stays open
                        // and waits for the next bound value.
                        Observable.empty<Tracklist>()
                    }
                }
    }
}
