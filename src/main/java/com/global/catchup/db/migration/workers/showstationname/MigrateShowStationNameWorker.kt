/*
 * Runs as an RxWorker. It takes the first list of subscribed shows, keeps those whose station name
 * is empty, reloads each full show and copies in its station's name, then writes the batch back in
 * one update. Any error is reported to analytics and then fails the work.
 */
package com.global.catchup.db.migration.workers.showstationname

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.global.catchup.CatchUpAnalytics
import com.global.corecontracts.stations.ILocalizationModel
import com.global.db.CatchupShowEntity
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.guacamole.types.Logger
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Fills in the station name of the stored catch-up shows saved before the column existed (it was
 * added empty), from the details of each show's station.
 */
class MigrateShowStationNameWorker(context: Context, params: WorkerParameters) :
    RxWorker(context, params), KoinComponent {

    /**
     * When no show needs a name, updateShowList is skipped and the count logged is 0.
     */
    override fun createWork(): Single<Result> {
        val analytics: CatchUpAnalytics by inject()
        val catchupShowsDao: CatchupShowsDao by inject()
        val localizationModel: ILocalizationModel by inject()

        // concatMap handles the shows one at a time, in list order. A show that getShowById no
        // longer finds is dropped from the batch.
        return catchupShowsDao.loadSubscribedShowsAsFlowable()
            .firstOrError()
            .flattenAsObservable { shows -> shows.filter { it.stationName.isEmpty() } }
            .concatMap { summary ->
                catchupShowsDao.getShowById(summary.showId)
                    ?.let { show -> withStationName(localizationModel, show) }
                    ?: Observable.empty()
            }
            .toList()
            .map { shows -> if (shows.isEmpty()) 0 else catchupShowsDao.updateShowList(shows) }
            .doOnSuccess { LOG.i("Set the station name of $it catchup shows") }
            .map { Result.success() }
            .doOnError { analytics.migrateStationNameError(it.message) }
    }

    /**
     * take(1) means each show waits only for its station's first details. details!! throws on a
     * null value, and that error fails the whole work.
     */
    private fun withStationName(localizationModel: ILocalizationModel, show: CatchupShowEntity): Observable<CatchupShowEntity> =
        localizationModel.getDetailsObservable(show.stationId.toInt())
            .take(1)
            .map { details -> show.copy(stationName = details!!.station.name) }

    companion object {
        private val LOG = Logger.FACTORY.create("MIG-", MigrateShowStationNameWorker::class)
    }
}
