/*
 * Checks how LocalizationModel picks the localized station for a brand from the services config. A
 * fixed fake answers for the services: one root station, 91, and three localizations under
 * whatever parent id is asked for. Storage is a map of ints. The model and its StationsModel are
 * wired by hand through the members injectors. The test reads the localized station before and
 * after an id is stored, then reads the list of localizations on offer.
 */
package com.global.stations.localization

import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.ServiceDTO
import com.global.guacamole.data.services.ServiceType
import com.global.guacamole.data.services.ServicesDTO
import com.global.guacamole.data.services.StationDTO
import com.global.guacamole.data.services.StationType
import com.global.guacamole.data.services.StationsDTO
import com.global.guacamole.preferences.BrandPreferences
import com.global.guacamole.storage.IInterProcessStorage
import com.global.stations.StationsModel
import com.global.stations.StationsModel_MembersInjector
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class LocalizationModelTest {

    /**
     * Every service is a radio service with the same theme; parentId ties a localization to its
     * station.
     */
    private fun service(id: Int, type: StationType, name: String, displayName: String = "", parentId: Int? = null) =
        ServiceDTO(id = id, parentId = parentId, stationType = type, serviceType = ServiceType.RADIO, theme = "heart",
            station = StationDTO(name = name, displayName = displayName))

    private val services = object : IServicesConfigModel {
        override fun getRootServices() = Single.just(ServicesDTO(listOf(service(91, StationType.STATION, "Heart"))))
        // The parent id passed in becomes each child's parentId, so the children always belong to
        // the station that was asked about.
        override fun getServicesOfParentId(id: Int) = Observable.just(ServicesDTO(listOf(
            service(701, StationType.LOCALIZATION, "Heart London", "London", id),
            service(702, StationType.LOCALIZATION, "Heart Kent", "Kent", id),
            service(703, StationType.LOCALIZATION, "Heart Nowhere", "", id))))
        // Throwing here makes the test fail if the model ever reaches these calls.
        override fun getStationServiceConfig(id: Int): Observable<LocalizationDetailsDTO> = throw UnsupportedOperationException()
        override fun getStations(): Single<StationsDTO> = throw UnsupportedOperationException()
    }

    // Only the localization id is stored, so ints are enough.
    private val storage = object : IInterProcessStorage {
        val ints = HashMap<String, Int>()
        // Stores the value and reports success; let drops the previous value that HashMap.put
        // returns.
        override fun put(key: String, value: Int) = ints.put(key, value).let { true }
        override fun getInt(key: String, defaultValue: Int) = ints[key] ?: defaultValue
        // getInt runs when the observable is made, not when it is subscribed, so it emits the
        // value stored at the time of this call.
        override fun getIntegerObservable(key: String, defaultValue: Int) = Observable.just(getInt(key, defaultValue))
        override fun put(key: String, value: String) = throw UnsupportedOperationException()
        override fun put(key: String, value: Boolean) = throw UnsupportedOperationException()
        override fun getString(key: String, defaultValue: String?) = throw UnsupportedOperationException()
        override fun getBoolean(key: String, defaultValue: Boolean) = throw UnsupportedOperationException()
        override fun remove(key: String) = throw UnsupportedOperationException()
        override fun getStringObservable(key: String, defaultValue: String?) = throw UnsupportedOperationException()
        override fun getBooleanObservable(key: String, defaultValue: Boolean) = throw UnsupportedOperationException()
    }

    private fun model() = LocalizationModel().also {
        // StationsModel gets the same services fake, so both models see one config.
        val stations = StationsModel().also { s -> StationsModel_MembersInjector.injectMConfigServicesModel(s, services) }
        LocalizationModel_MembersInjector.injectConfigServicesModel(it, services)
        LocalizationModel_MembersInjector.injectStationsModel(it, stations)
        // BrandPreferences is built from a lambda returning the int-only storage above.
        LocalizationModel_MembersInjector.injectBrandPreferences(it, BrandPreferences { storage })
    }

    @Test
    fun `the chosen localization is picked from those under the brand's station`() {
        val model = model()
        // Nothing chosen yet: the brand's default station id (91) is no localization.
        assertFalse(model.getLocalizedStationObservable(Brand.HEART).blockingFirst().isPresent)

        // 702 is one of the localizations under station 91, so the next read finds Heart Kent.
        model.setLocalizationId(Brand.HEART, 702)

        val chosen = model.getLocalizedStationObservable(Brand.HEART).blockingFirst().get()
        assertEquals(702, chosen.id)
        assertEquals("Kent", chosen.displayName)
        // A localization without a display name is not offered.
        assertEquals(listOf(701, 702), model.getAvailableLocalizationsListObservable(Brand.HEART).blockingFirst().map { it.id })
    }
}
