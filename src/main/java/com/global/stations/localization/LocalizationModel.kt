/*
 * Keeps each brand's selected localization id in brand preferences and builds Rx streams from it:
 * the brand's available localized stations, the selected localized station, and station service
 * config details. Stream getters store their observables in three HashMaps keyed by an id read at
 * call time and hand them out through putIfAbsent. Details streams also save push notification
 * limits into Preferences as each config arrives. They are replayed to late subscribers.
 */
package com.global.stations.localization

import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.LocalizedStationDTO
import com.global.guacamole.data.services.PushNotificationSettingsDTO
import com.global.guacamole.preferences.IBrandPreferences
import com.global.guacamole.storage.Preferences
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.data.putIfAbsent
import com.global.guacamole.utils.rx2.find
import com.global.guacamole.utils.stream.StreamUtils
import com.global.stations.StationsModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java8.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope lets every injected caller share the same three observable maps.
 */
@Singleton
class LocalizationModel @Inject constructor() : ILocalizationModel {

    @Inject
    internal lateinit var preferences: Preferences
    @Inject
    internal lateinit var configServicesModel: IServicesConfigModel
    @Inject
    internal lateinit var brandPreferences: IBrandPreferences
    @Inject
    internal lateinit var stationsModel: StationsModel

    /**
     * Keyed by the localization id current when the list was first requested, not by brand;
     * entries are never removed.
     */
    private val mAvailableLocalizationsObservableMap = HashMap<Int, Observable<List<LocalizedStationDTO>>>()
    private val mDetailsObservableMap = HashMap<Int, Observable<LocalizationDetailsDTO>>()
    private val mLocalizedStationObservableMap = HashMap<Int, Observable<Optional<LocalizedStationDTO>>>()

    override fun setLocalizationId(brand: Brand, id: Int) {
        brandPreferences.getLocalizationId(brand).put(id)
    }

    override fun getCurrentLocalizationIdObservable(brand: Brand): Observable<Int> {
        return brandPreferences.getLocalizationId(brand).observable
    }

    override fun getCurrentLocalizationId(brand: Brand): Int {
        return brandPreferences.getLocalizationId(brand).get()
    }

    /**
     * Each stations-list emission is mapped to the id of the station whose brand is the same
     * instance as the given brand.
     */
    override fun getBrandId(brand: Brand): Observable<Int> {
        return stationsModel.stationsObservable
                .map(find { Brand.getBrand(it) === brand })
                .map { it.get().id }
    }

    private fun createAvailableLocalizationListObservable(brand: Brand): Observable<List<LocalizedStationDTO>> {
        // flatMap leaves the inner localized-stations stream of every earlier brand id emission
        // subscribed alongside new ones.
        return getBrandId(brand).flatMap { stationsModel.getLocalizedStationsObservable(it) }
    }

    private fun createLocalizedStationObservable(brand: Brand): Observable<Optional<LocalizedStationDTO>> {
        // switchMap drops the search for the old id when the preference changes; findFirst yields
        // an empty Optional when no listed station has that id.
        return getCurrentLocalizationIdObservable(brand)
                .switchMap { localizationId ->
                    getAvailableLocalizationsListObservable(brand).map { localizedStationDTOS ->
                        StreamUtils.stream(localizedStationDTOS)
                                .filter { it.id == localizationId }
                                .findFirst()
                    }
                }
    }

    /**
     * replay(1).refCount() shares one config subscription among subscribers and gives late
     * subscribers the last config; once all unsubscribe, the next subscriber starts a new fetch.
     */
    private fun createDetailsObservable(stationId: Int): Observable<LocalizationDetailsDTO> {
        return Observable.just(stationId)
                .distinctUntilChanged()
                .switchMap {
                    configServicesModel.getStationServiceConfig(stationId)
                            .doOnNext { this.storePushNotificationOptInSettings(it) }
                            .subscribeOn(Schedulers.io())
                }
                .replay(1)
                .refCount()
    }

    /**
     * For example, a first stations list holding only station 5, whose brand's current
     * localization id is 12, gives {5=12}.
     */
    override fun getCurrentLocalizationsMap(): Single<Map<Int, Int>> {
        return stationsModel.stationsObservable
                .firstOrError()
                .flattenAsObservable { it }
                .flatMap {
                    getCurrentLocalizationIdObservable(Brand.getBrand(it))
                            .take(1)
                            .map { localizationId -> Pair(it.id, localizationId) }
                }
                .toMap(
                        { it.first },
                        { it.second })
    }

    /**
     * Reads config directly, with no caching and no push setting storage.
     */
    override fun getLocalizationDetails(id: Int): Observable<LocalizationDetailsDTO> {
        return configServicesModel.getStationServiceConfig(id)
    }

    // Stores the settings on first run; afterwards only overwrites them when a limit has changed.
    internal fun storePushNotificationOptInSettings(localizationDetailsDTO: LocalizationDetailsDTO) {
        // Once stored, settings change only when one of the three limits differs from the stored
        // value.
        val pushNotificationSetting = preferences.pushNotificationSettings

        if (!pushNotificationSetting.exists()) {
            pushNotificationSetting.set(localizationDetailsDTO.features.pushNotificationSettings)
            return
        }

        val newSetting = localizationDetailsDTO.features.pushNotificationSettings
        val oldSetting = pushNotificationSetting.get()

        // For example, a stored daily limit of 3 against a new value of 5 triggers an overwrite.
        if (newSetting.limitForFirstVisitedBrand != oldSetting.limitForFirstVisitedBrand
                || newSetting.limitWhenVisitingAllOtherBrands != oldSetting.limitWhenVisitingAllOtherBrands
                || newSetting.dailyLimitForBrands != oldSetting.dailyLimitForBrands) {
            // Builds the stored object from only the three compared limits.
            pushNotificationSetting.set(PushNotificationSettingsDTO(newSetting.limitForFirstVisitedBrand,
                    newSetting.limitWhenVisitingAllOtherBrands,
                    newSetting.dailyLimitForBrands))
        }
    }

    override fun getAvailableLocalizationsListObservable(brand: Brand): Observable<List<LocalizedStationDTO>> {
        return putIfAbsent(mAvailableLocalizationsObservableMap, getCurrentLocalizationId(brand)) { createAvailableLocalizationListObservable(brand) }
    }

    override fun getDetailsObservable(brand: Brand): Observable<LocalizationDetailsDTO> {
        // The localization id is read once here, so later preference changes do not retarget the
        // returned stream.
        return getDetailsObservable(getCurrentLocalizationId(brand))
    }

    override fun getDetailsObservable(stationId: Int): Observable<LocalizationDetailsDTO> {
        return putIfAbsent(mDetailsObservableMap, stationId) { createDetailsObservable(stationId) }
    }

    override fun getDetails(brand: Brand, stationId: Int): Single<LocalizationDetailsDTO> {
        // firstOrError gives the first value from the shared details stream, or an error if that
        // stream completes without one.
        return putIfAbsent(mDetailsObservableMap, stationId) { createDetailsObservable(stationId) }.firstOrError()
    }

    override fun getDetails(brand: Brand): Single<LocalizationDetailsDTO> {
        return getDetails(brand, getCurrentLocalizationId(brand))
    }

    override fun getLocalizedStationObservable(brand: Brand): Observable<Optional<LocalizedStationDTO>> {
        // Keyed like the available list, by the localization id current at the time of the call.
        return putIfAbsent(mLocalizedStationObservableMap, getCurrentLocalizationId(brand)) { createLocalizedStationObservable(brand) }
    }

    companion object {

        private val LOG = Logger.FACTORY.create(LocalizationModel::class.java)
    }
}
