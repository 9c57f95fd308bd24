/*
 * Fetches station localization details and child services by id as Observables, and root services
 * and the station list as Singles, which emit one result or an error.
 */
package com.global.corecontracts.configuration

import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.ServicesDTO
import com.global.guacamole.data.services.StationsDTO
import io.reactivex.Observable
import io.reactivex.Single

interface IServicesConfigModel {

    fun getStationServiceConfig(id: Int): Observable<LocalizationDetailsDTO>
    fun getServicesOfParentId(id: Int): Observable<ServicesDTO>
    fun getRootServices(): Single<ServicesDTO>
    fun getStations(): Single<StationsDTO>
}
