/*
 * Hands out tracklist sources per brand or playlist. Live radio and playlists come straight from
 * their service providers, while My Radio tracklists are built here and kept per brand in two
 * maps. A My Radio tracklist observable emits only while the audio player connection is bound.
 * Both it and the manipulator use the MyRadioTracklistModel cached for that brand.
 */
package com.sylerio.guacamole.playback

import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.brand.IBrandedServicesProvider
import com.global.corecontracts.myradio.IMyRadioTracklistManipulator
import com.global.corecontracts.playlists.IPlaylistServicesProvider
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.utils.data.putIfAbsent
import com.global.myradio.models.MyRadioTracklistModel
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import org.koin.core.KoinComponent
import org.koin.core.get
import rx.Observable

class TracklistObservableFactory(
    private val connection: AudioPlayerConnection,
    private val trackDetailsModelProvider: ITrackDetailsModelProvider,
    private val brandedServices: IBrandedServicesProvider,
    private val playlistServices: IPlaylistServicesProvider
) : ITracklistObservableFactory, KoinComponent {

    override fun getLiveRadioTracklistObservable(brand: Brand): ITracklistObservable {
        return brandedServices.getServices(brand).liveTracklistModel
    }

    override fun getMyRadioTracklistObservable(brand: Brand?): ITracklistObservable {
        return putIfAbsent(myRadioTracklistObservableMap, brand) {
            object : ITracklistObservable {
                override fun getTracklist(): Observable<Tracklist> =
                    connection.isBoundObservable.switchMap {
                        if (it) {
                            getMyRadioTracklistModel(brand).getTracklist(brand)
                        } else {
                            Observable.empty<Tracklist>()
                        }
                    }
            }
        }
    }

    override fun getMyRadioTracklistManipulator(brand: Brand?): IMyRadioTracklistManipulator {
        // Returns the same cached model that getMyRadioTracklistObservable reads, so changes made
        // through it act on the tracklist that observable emits.
        return getMyRadioTracklistModel(brand)
    }

    override fun getPlaylistTracklistObservable(playlistLink: String): ITracklistObservable {
        return playlistServices.getServices(playlistLink).tracklistModel
    }

    private fun getMyRadioTracklistModel(brand: Brand?): MyRadioTracklistModel {
        // brand must be non-null the first time it is requested, because building the model
        // unwraps it with !!. The second constructor argument is resolved from Koin.
        return myRadioTracklistModelMap.putIfAbsent(brand) {
            MyRadioTracklistModel(
                trackDetailsModelProvider.getRadioTrackDetailsModel(brand!!),
                get()
            )
        }
    }

    private val myRadioTracklistObservableMap: MutableMap<Brand?, ITracklistObservable> =
        mutableMapOf<Brand?, ITracklistObservable>()

    private val myRadioTracklistModelMap: MutableMap<Brand?, MyRadioTracklistModel> =
        mutableMapOf<Brand?, MyRadioTracklistModel>()
}
