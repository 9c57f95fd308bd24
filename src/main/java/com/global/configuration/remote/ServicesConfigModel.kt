/*
 * Answers configuration queries by sending station lookups to the BFF stations API and service
 * lookups through whichever Herald API is current.
 */
package com.global.configuration.remote

import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.ServicesDTO
import com.global.guacamole.data.services.StationsDTO
import io.reactivex.Observable
import io.reactivex.Single

class ServicesConfigModel(
    val heraldApiObservable: HeraldApiObservable,
    val stationsApi: StationsApi
) : IServicesConfigModel {

    override fun getStations(): Single<StationsDTO> = stationsApi.stations()

    /**
     * Keeps only the first response and turns the stream into a Single, which errors if the stream
     * completes empty.
     */
    override fun getRootServices(): Single<ServicesDTO> =
        heraldApiObservable()
            .switchMapSingle { it.services() }
            .firstOrError()

    /**
     * When the Herald URL changes, switchMap drops the in-flight request and reissues it on the
     * new API.
     */
    override fun getServicesOfParentId(id: Int): Observable<ServicesDTO> =
        heraldApiObservable()
            .switchMap { it.services(id) }

    override fun getStationServiceConfig(id: Int): Observable<LocalizationDetailsDTO> =
        heraldApiObservable()
            .switchMap { it.localization(id) }
}
