package com.global.corecontracts.stations

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.LocalizedStationDTO

import io.reactivex.Observable
import io.reactivex.Single

import java8.util.Optional

interface ILocalizationModel {

    /**
     * Keyed and valued by Int; which ids form the key and value is not defined by this contract.
     */
    fun getCurrentLocalizationsMap(): Single<Map<Int, Int>>

    /**
     * Each brand keeps its own localization id, here and in the other brand-keyed methods, so
     * callers pass a resolved brand.
     */
    fun setLocalizationId(brand: Brand, id: Int)

    fun getCurrentLocalizationId(brand: Brand): Int

    fun getCurrentLocalizationIdObservable(brand: Brand): Observable<Int>

    fun getDetails(brand: Brand): Single<LocalizationDetailsDTO>

    fun getDetails(brand: Brand, stationId: Int): Single<LocalizationDetailsDTO>

    fun getDetailsObservable(brand: Brand): Observable<LocalizationDetailsDTO>

    fun getDetailsObservable(stationId: Int): Observable<LocalizationDetailsDTO>

    /**
     * Lists the localizations offered under the brand's station.
     */
    fun getAvailableLocalizationsListObservable(brand: Brand): Observable<List<LocalizedStationDTO>>

    fun getLocalizationDetails(id: Int): Observable<LocalizationDetailsDTO>

    /**
     * An empty Optional is emitted instead of null when there is no localized station.
     */
    fun getLocalizedStationObservable(brand: Brand): Observable<Optional<LocalizedStationDTO>>

    fun getBrandId(brand: Brand): Observable<Int>
}
