/*
 * Moves a user's per-brand push preferences into Braze custom attributes once, then keeps the
 * Braze user matched to the signed-in account. migrate() reads the stored settings. If they are
 * already marked migrated, it only checks the account. Otherwise it resolves each enabled station
 * to a brand on the background scheduler, writes the attributes and saves the migrated flag.
 */
package com.global.notification.push

import com.appboy.Appboy
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent
import org.koin.core.inject

class BrazeNotificationsMigrationManager(
    private val preferences: Preferences,
    private val apiFactory: ApiFactory,
    private val schedulersProvider: SchedulersProvider,
    private val userPreferences: UserPreferences,
    private val brazeAccountManager: BrazeAccountManager
) : KoinComponent {

    val subscriptions = CompositeDisposable()
    private val braze: Appboy by inject()

    fun migrate() {
        val notificationSettings = preferences.userPushNotificationSettings.get()

        if (notificationSettings != null && notificationSettings.hasMigratedToBraze()) {

            if (userLoggedInButNotOnBrazeAccount()) {
                brazeAccountManager.changeUser(userPreferences.signedInAccount.get().uid)
            }

            return
        }

        // Keeps only keys whose value is true, so {3=true, 5=false} gives [3]. Null settings give
        // an empty list.
        val stations = notificationSettings?.pushNotificationEnabledForBrand
            ?.filter { it.value }
            ?.map { it.key }
            .orEmpty()

        // Each subscribed brand becomes a "station_<id>" custom attribute on the Braze user
        subscriptions.add(getBrandConfigForStation(stations).subscribe({ it: List<Int> ->
            for (brandId in it) {
                braze.currentUser?.setCustomUserAttribute("station_$brandId", true)
            }
            // This runs on the background thread because nothing switches schedulers. The flag is
            // saved only here, so a failed lookup, which the error handler ignores, leaves the
            // migration to run again on the next migrate().
            notificationSettings?.setMigratedToBraze()
            preferences.userPushNotificationSettings.set(notificationSettings)
        }, { _: Throwable -> }))
    }

    private fun getBrandConfigForStation(stations: List<Int>): Single<List<Int>> {
        // Each station is looked up on its own and mapped to its first brand's id, so station 3
        // resolving to brand 12 yields "station_12". An empty brands list makes first() throw and
        // fails the whole Single.
        return Observable.just(stations)
            .flatMapIterable { it }
            .flatMapSingle { stationId ->
                apiFactory.brandHubApi
                    .stations(listOf(stationId))
                    .map { brandStationConfigs ->
                        brandStationConfigs.brands
                            .first()
                            .brandId
                    }
            }
            .toList()
            .subscribeOn(schedulersProvider.background)
    }

    /**
     * True only when signed in and Braze's user id differs from the account uid, including when
     * Braze has no current user.
     */
    private fun userLoggedInButNotOnBrazeAccount(): Boolean {
        return if (userPreferences.signInState.get()) {
            braze.currentUser?.userId != userPreferences.signedInAccount.get().uid
        } else {
            false
        }
    }
}
