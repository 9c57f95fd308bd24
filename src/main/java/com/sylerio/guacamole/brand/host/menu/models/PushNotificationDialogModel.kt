/*
 * Decides whether to show the push-notification prompt for the brand's default station and stores
 * the user's answer, keeping all state in the user push-notification settings in Preferences.
 * shouldShowDialog requires that no answer is stored for the station, that the configured day
 * limit has passed and that the visit count has reached its limit. When it returns true, it stamps
 * the show time and starts a localization lookup that fills localisedBrandId and brandParentId for
 * later subscription calls.
 */
package com.sylerio.guacamole.brand.host.menu.models

import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.PushNotificationSettingsDTO
import com.global.guacamole.data.services.UserPushNotificationSettings
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.rx2.UnexpectedErrorHandler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PushNotificationDialogModel @Inject constructor(val brand: Brand,
                                                      private val preferences: Preferences,
                                                      private val localizationModel: ILocalizationModel) {

    val subscriptions = CompositeDisposable()

    //used when subscribing users to notifications
    // in some cases a brand may have a parent
    var brandParentId = 0

    //used when subscribing users to notifications
    var localisedBrandId = 0

    fun shouldShowDialog(): Boolean {
        // Creating and saving empty settings on first run lets the later non-null assertion and
        // the helper methods read stored settings.
        val notificationSettings = if (preferences.userPushNotificationSettings.exists()) {
            preferences.userPushNotificationSettings.get()
        } else {
            UserPushNotificationSettings().also { preferences.userPushNotificationSettings.set(it) }
        }
        
        // Any stored value, true or false, counts: once the user has answered for this station,
        // the dialog is not offered again.
        val brandHasDisabledPushDialog = notificationSettings!!.pushNotificationEnabledForBrand.containsKey(brand.defaultStationId)

        // The && chain short-circuits, so shouldShowBasedOnViewCount, which updates the stored
        // visit count, only runs when no answer is stored and the day limit has passed.
        val shouldShow = !brandHasDisabledPushDialog
                && shouldShowBasedOnDayLimit()
                && shouldShowBasedOnViewCount()

        if (shouldShow) {
            // The show time is saved before the user answers, so the day limit counts from now
            // whichever way the dialog ends.
            updateLastSeenDate(brand.defaultStationId)

            subscriptions.add(localizationModel.getLocalizedStationObservable(brand)
                    .subscribe({ localizedBrand ->
                        run {
                            // The id and parentId are kept in fields because the dialog reads them
                            // only when a button is pressed.
                            localizedBrand.map {
                                localisedBrandId = it.id
                                brandParentId = it.parentId
                            }
                            subscriptions.dispose()
                        }
                    }, {
                        UnexpectedErrorHandler.onErrorLogAndThrow(it, "Unexpected error in push notification dialog model subscription.")
                    }))
        }

        return shouldShow
    }

    fun setPushNotificationEnabled(isEnabled: Boolean) {
        preferences.userPushNotificationSettings.get()!!.apply {
            pushNotificationEnabledForBrand[brand.defaultStationId] = isEnabled
            preferences.userPushNotificationSettings.set(this)
        }
    }

    private fun shouldShowBasedOnDayLimit(): Boolean {
        val pushNotificationSettingsDTO: PushNotificationSettingsDTO = preferences.pushNotificationSettings.get()!!
        val notificationSettings = preferences.userPushNotificationSettings.get() ?: UserPushNotificationSettings()

        val lastDialogOpenTime = notificationSettings.lastDatesDialogWasShownForBands?.get(brand.defaultStationId) ?: 0L
        // Elapsed time must strictly exceed the limit in milliseconds; for example, a limit of 2
        // gives 172,800,000 ms. With no stored date the start is 0, so the check passes on first
        // use.
        val dialogHasReachedDailyThreshold = System.currentTimeMillis() - lastDialogOpenTime > pushNotificationSettingsDTO.dailyLimitForBrands * (24 * 60 * 60 * 1000L) //(dailyLimitDays * 24 hours * 60 minutes * 60 seconds * 1000 milliseconds)

        return dialogHasReachedDailyThreshold
    }

    private fun shouldShowBasedOnViewCount(): Boolean {
        val pushNotificationSettings: PushNotificationSettingsDTO = preferences.pushNotificationSettings.get()!!
        val notificationSettings = preferences.userPushNotificationSettings.get() ?: UserPushNotificationSettings()

        val brandStationId = brand.defaultStationId
        val visitCountForBrand = notificationSettings.visitCountsForBrands
        // A firstVisitedBrand of 0 means none is stored yet, so the current station is recorded
        // and uses limitForFirstVisitedBrand; every other station uses
        // limitWhenVisitingAllOtherBrands.
        val viewLimitCount = if (notificationSettings.firstVisitedBrand == 0) {
            setFirstVisitedBrand(notificationSettings, brandStationId)
            brandStationId
        } else {
            notificationSettings.firstVisitedBrand
        }
        val visitLimit = if (viewLimitCount == brandStationId) {
            pushNotificationSettings.limitForFirstVisitedBrand
        } else {
            pushNotificationSettings.limitWhenVisitingAllOtherBrands
        }
        var visitCountForCurrentBrand: Int = 1 //We've just visited, so by default this will always be 1 unless there is a visitCount present
        if (visitCountForBrand?.containsKey(brandStationId) == true) {
            visitCountForCurrentBrand = visitCountForBrand[brandStationId]!!
            visitCountForCurrentBrand++
        }

        // The count cycles from 1 up to the limit, and the dialog is due only when it equals the
        // limit. With a limit of 3, calls return false, false, true; the fourth computes 4, resets
        // to 1 and returns false.
        val viewLimitForBrandHasBeenReached = if (visitCountForCurrentBrand > visitLimit) {
            // Reset the visit count for this brand.
            updateVisitCountForBrand(notificationSettings, brandStationId, 1)
            1 == visitLimit
        } else {
            updateVisitCountForBrand(notificationSettings, brandStationId, visitCountForCurrentBrand)
            visitCountForCurrentBrand == visitLimit
        }

        return viewLimitForBrandHasBeenReached
    }

    private fun updateVisitCountForBrand(userSettings: UserPushNotificationSettings, brandId: Int, visitLimitCount: Int) {
        userSettings.apply {
            visitCountsForBrands[brandId] = visitLimitCount
            preferences.userPushNotificationSettings.set(this)
        }
    }

    private fun updateLastSeenDate(brandId: Int) {
        // When no settings are stored, a fresh object holding only this show time is saved
        // instead.
        preferences.userPushNotificationSettings.get()?.apply {
            lastDatesDialogWasShownForBands[brandId] = System.currentTimeMillis()
            preferences.userPushNotificationSettings.set(this)
        } ?: run {
            UserPushNotificationSettings().also { notificationSettings ->
                notificationSettings.lastDatesDialogWasShownForBands[brandId] = System.currentTimeMillis()
                preferences.userPushNotificationSettings.set(notificationSettings)
            }
        }
    }

    private fun setFirstVisitedBrand(userSettings: UserPushNotificationSettings, brandId: Int) {
        userSettings.apply {
            firstVisitedBrand = brandId
            preferences.userPushNotificationSettings.set(this)
        }
    }
}
