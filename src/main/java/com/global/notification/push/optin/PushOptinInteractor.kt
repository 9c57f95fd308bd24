/*
 * Supplies data for the push opt-in flow and records per-brand opt-in choices. The first-screen
 * image URL joins the latest base image URL with the brand's configured Android image path. The
 * brand selector list combines stations, server notification topics and stored settings. Opt-in
 * changes go to the subscriber first and, if accepted, are saved to preferences.
 */
package com.global.notification.push.optin

import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.UserPushNotificationSettings
import com.global.guacamole.storage.Preferences
import com.global.notification.push.ApiFactory
import com.global.notification.push.PushNotificationSubscriber
import com.global.stations.StationsModel
import io.reactivex.Observable

class PushOptinInteractor(
	private val pushNotificationSubscriber: PushNotificationSubscriber,
	private val apiFactory: ApiFactory,
	private val localizationModel: ILocalizationModel,
	private val stationsModel: StationsModel,
	private val preferences: Preferences
) {
	/**
	 * Set when a stored value actually changes and never reset, so it stays true for the life of
	 * this instance.
	 */
	private var settingsChanged = false

	fun getPushOptinFirstScreenImage(
		brand: Brand,
		endpointConfigInteractor: EndpointConfigInteractor
	): Observable<String> {
		// switchMap drops the earlier localization stream when a new base URL arrives, so only the
		// newest base is used.
		return endpointConfigInteractor.baseImageUrlObservable.switchMap { baseImageUrl ->
			localizationModel.getDetailsObservable(brand)
				.map { response -> response.features.pushNotificationOptinConfig.androidBrandImage }
				.map { androidBrandImage -> baseImageUrl + androidBrandImage }
		}
	}

	fun getBrandListForBrandSelector(): Observable<List<BrandSelectorListItem>> {
		return stationsModel.stationsObservable.switchMap {
			val stationList = it

			apiFactory.notificationsApi.notificationTopics()
				.map { notificationTopicsResponse -> notificationTopicsResponse.topics }
				.map { brandResponses ->
					val settings = getSettings()
					// Maps topic heraldId to image URL. The filter checks station.id, while the
					// URL lookup uses brand.brandId and falls back to "no_url" when that key is
					// absent.
					val brandIdToTopicsUrl = brandResponses.map { response ->
						response.heraldId to response.imageUrl
					}.toMap()

					stationList
						.filter { station -> brandIdToTopicsUrl.containsKey(station.id) }
						.map { station -> Brand.getBrand(station) }
						.map { brand ->
							mapToBrandSelectorListItem(
								brand = brand,
								imageUrl = brandIdToTopicsUrl[brand.brandId] ?: "no_url",
								enabled = isBrandEnabled(settings, brand.brandId)
							)
						}
				}
		}
	}

	fun sendBrandNotificationOptedIn(brand: Brand, enabled: Boolean): Observable<Boolean> {
		return localizationModel.getBrandId(brand)
			.flatMap { brandId -> Observable.just(Pair(enabled, brandId)) }
			.switchMap {
				val (isOptedIn, brandId) = it
				// If the subscriber rejects the change, false is emitted and the stored settings
				// stay untouched.
				if (!pushNotificationSubscriber.setSubscriptionToBrand(brandId, isOptedIn)) {
					return@switchMap Observable.just(false)
				}

				val settings = getSettings()
				// A missing entry reads as null, which differs from both true and false, so a
				// brand's first choice marks the settings as changed.
				if (settings.pushNotificationEnabledForBrand[brandId] != isOptedIn) {
					settingsChanged = true
				}

				settings.pushNotificationEnabledForBrand[brandId] = isOptedIn
				preferences.userPushNotificationSettings.set(settings)
				Observable.just(true)
			}
	}

	fun hasSettingsChanged(): Boolean {
		return settingsChanged
	}

	private fun getSettings(): UserPushNotificationSettings {
		// Falls back to a fresh default settings object when nothing is stored.
		return preferences.userPushNotificationSettings
			.getOrElseGet { UserPushNotificationSettings() }
	}

	private
	fun isBrandEnabled(settings: UserPushNotificationSettings, brandId: Int): Boolean {
		return settings.pushNotificationEnabledForBrand[brandId] ?: false
	}
}

fun mapToBrandSelectorListItem(brand: Brand, imageUrl: String, enabled: Boolean) =
        BrandSelectorListItem(brand, imageUrl, enabled)
