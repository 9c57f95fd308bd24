/*
 * Builds reactive lists of radio services from the field-injected services config model, which
 * must be set before either stream is requested. Root services are fetched on the io scheduler and
 * processed on computation. They are filtered to radio brand stations and wrapped as
 * BrandServiceDTO, and that stream is created lazily once. Services under a parent id are filtered
 * to radio localizations with a display name and wrapped as LocalizedStationDTO, with a new chain
 * on every call.
 */
package com.global.stations

import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.guacamole.data.services.BrandServiceDTO
import com.global.guacamole.data.services.LocalizedStationDTO
import com.global.guacamole.data.services.ServiceDTO
import com.global.guacamole.data.services.ServiceType
import com.global.guacamole.data.services.StationType
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.stream.toList

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java8.util.stream.StreamSupport

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StationsModel @Inject
constructor() {

    @Inject
    internal lateinit var mConfigServicesModel: IServicesConfigModel

    val stationsObservable: Observable<List<BrandServiceDTO>> by lazy {
        createStationsObservable()
    }

    fun getLocalizedStationsObservable(parentId: Int): Observable<List<LocalizedStationDTO>> {
        return mConfigServicesModel.getServicesOfParentId(parentId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { it.getServices() }
            .map { servicesDTO: List<ServiceDTO> ->
                StreamSupport.stream(servicesDTO)
                    .filter(this::isRadioService)
                    .filter(this::isLocalization)
                    .map { serviceDTO: ServiceDTO ->
                        LocalizedStationDTO(
                            serviceDTO
                        )
                    }
                    .collect(toList())
            }
    }

    private fun createStationsObservable(): Observable<List<BrandServiceDTO>> {
        return mConfigServicesModel.getRootServices()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { it.getServices() }
            .map { serviceDTOs: List<ServiceDTO> ->
                StreamSupport.stream(serviceDTOs)
                    .filter(this::isRadioService)
                    .filter(this::isBrand)
                    .map(::BrandServiceDTO)
                    .collect(toList())
            }
            .toObservable()
            .replay(1)
            .refCount()
    }

    internal fun isRadioService(serviceDTO: ServiceDTO): Boolean {
        serviceDTO.id
        // A service counts as radio only if its station name is non-empty and its type is RADIO.
        return serviceDTO.station.name.isNotEmpty() &&
                serviceDTO.serviceType == ServiceType.RADIO
    }

    internal fun isBrand(serviceDTO: ServiceDTO): Boolean {
        return serviceDTO.stationType == StationType.STATION
    }

    internal fun isLocalization(serviceDTO: ServiceDTO): Boolean {
        // Localizations without a display name are excluded.
        return serviceDTO.stationType == StationType.LOCALIZATION &&
                serviceDTO.station.displayName.isNotEmpty()
    }

    companion object {
        private val LOG = Logger.FACTORY.create(StationsModel::class.java)
    }
}
