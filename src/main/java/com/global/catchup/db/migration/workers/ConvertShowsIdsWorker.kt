/*
 * Runs a one-off migration that loads the subscribed catch-up shows, pairs each show's schedule id
 * with its brand's current localization id, and turns those legacy subscriptions off. It then
 * returns the ids that convert to universal ids as the worker's output Data. Dependencies are
 * resolved from Koin inside createWork on each run. A non-empty subscription list also sets a
 * preference flag first. Any error is sent to analytics and still fails the returned Single.
 */
package com.global.catchup.db.migration.workers

import android.content.Context
import android.content.SharedPreferences
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.global.catchup.CatchUpAnalytics
import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.catchup.subscriptions.ShowSubscriber
import com.global.corecontracts.stations.ILocalizationModel
import com.global.db.RadioShowSubscription
import com.global.db.migrations.converters.CatchupIdConverter
import com.global.guacamole.brand.Brand
import com.global.guacamole.types.Logger
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Migration CatchUp id's to Global Universal id's.
 *
 * Data flow:
 * - download all subscriptions -> RadioShowSubscription
 * - retrieve stationId from a Brand
 * - unsubscribe from legacy shows using msid & stationId from above steps
 * - convert data msid & stationId into Universal id
 */
class ConvertShowsIdsWorker(context: Context, params: WorkerParameters) : RxWorker(context, params),
    KoinComponent {

    override fun createWork(): Single<Result> {
        val analytics: CatchUpAnalytics by inject()
        val catchupSubscriptionsModel: CatchupSubscriptionsModel by inject()
        val localizationModel : ILocalizationModel by inject()
        val legacyShowSubscriber: ShowSubscriber by inject()
        // Injected as Lazy, so the preferences object is only resolved when the chain first reads
        // prefs.value.
        val prefs : Lazy<SharedPreferences> by inject()

        // The collected map is keyed by schedule show id, so two subscriptions with the same show
        // id leave a single entry. Unsubscribing and conversion both use that map.
        return CatchupIdConverter.Impl().let { converter ->
            catchupSubscriptionsModel.loadSubscribedShows()
                .doOnSuccess { LOG.d("Starting catchup migration for ${it.size} subscribed shows") }
                .doOnSuccess { showSubsyncDialogMsg(it.isNotEmpty(), prefs.value) }
                .flattenAsObservable { it }
                .flatMap { getStationIdForSubscription(localizationModel, it) }
                .toMap({ it.first.toString() }, { it.second.toString() })
                .doOnSuccess { unsubscribeFromLegacyShows(legacyShowSubscriber, it) }
                .map { getConvertedIdsMap(converter, it) }
                .doOnSuccess { LOG.i("Converted ${it.size} legacy ids to universal ids") }
                .map { Data.Builder().putAll(it).build() }
                .map { Result.success(it) }
                .doOnError { analytics.migrationError(it.message) }
        }
    }

    /**
     * take(1) uses only the first localization id, so each inner observable completes. Without it,
     * toMap would wait for every inner stream to finish before emitting.
     */
    private fun getStationIdForSubscription(
        localizationModel: ILocalizationModel,
        subscription: RadioShowSubscription
    ) = localizationModel.getCurrentLocalizationIdObservable(Brand.getBrandByName(subscription.brand))
        .take(1)
        .map { subscription.scheduleShowId to it }

    private fun getConvertedIdsMap(
        converter: CatchupIdConverter,
        subscribedShowsDictionary: Map<String, String>
    ): Map<String, String> {
        val universalIdsMap = mutableMapOf<String, String>()
        subscribedShowsDictionary.forEach {
            // Ids the converter maps to null are dropped, so three legacy shows with one
            // unconvertible id give a two-entry result.
            converter.legacyIdToUniversal(it.key, it.value)?.let { universalId -> universalIdsMap[it.key] = universalId }
        }
        return universalIdsMap
    }

    private fun unsubscribeFromLegacyShows(showSubscriber: ShowSubscriber, shows: Map<String, String>) {
        shows.forEach {
            // The map holds show id to station id, so the value goes first and the key second in
            // this call.
            showSubscriber.setSubscriptionToShow(it.value, it.key, false)
        }
    }

    private fun showSubsyncDialogMsg(show: Boolean, prefs : SharedPreferences) {
        if(show) showSubsyncDialog(prefs)
    }
    private fun showSubsyncDialog(prefs: SharedPreferences) {
        // The flag is only ever set to true here, and apply() writes it in the background.
        prefs.edit().putBoolean(SHOW_SUBSYNC_DIALOG_KEY, true).apply()
    }

    companion object {
        private val LOG = Logger.FACTORY.create("MIG-", ConvertShowsIdsWorker::class)

        private const val SHOW_SUBSYNC_DIALOG_KEY = "SHOW_SUBSYNC_DIALOG"
    }
}
