/*
 * Exposes the brand station stream as lists of StationItem. Each list emitted by StationsModel is
 * passed through BrandServiceDtoToStationItemMapper. The mapped observable is built on first
 * access and the same instance is returned afterwards.
 */
package com.global.stations

import com.global.guacamole.data.services.BrandServiceDTO
import com.global.guacamole.types.ListMapper

import io.reactivex.Observable

class StationItemsModel(
    private val stationModel: StationsModel
) {
    private val mMapper: ListMapper<BrandServiceDTO, StationItem> = BrandServiceDtoToStationItemMapper()
    private lateinit var cachedStationItemsObservable: Observable<List<StationItem>>

    val stationItemsObservable: Observable<List<StationItem>>
        get() {
            if (!this::cachedStationItemsObservable.isInitialized) {
                cachedStationItemsObservable = createStationPickerItemsObservable()
            }

            return cachedStationItemsObservable
        }

    private fun createStationPickerItemsObservable(): Observable<List<StationItem>> {
        // Every emission is mapped again for each subscriber. Upstream sharing and replay come
        // from StationsModel.stationsObservable.
        return stationModel.stationsObservable.map(mMapper::map)
    }
}
