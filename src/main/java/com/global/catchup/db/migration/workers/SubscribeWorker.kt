/*
 * Subscribes to catchup shows as a WorkManager RxWorker. It reads show ids from its input data and
 * asks the injected sync manager to subscribe to them as show revisions. On success it passes its
 * own input data on as output, so a chained worker receives the same values. Subscription errors
 * are logged and reported to analytics, and the error still propagates from the returned Single.
 */
package com.global.catchup.db.migration.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.global.catchup.CatchUpAnalytics
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.types.Logger
import com.global.subsync.sync.SyncManager
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject

class SubscribeWorker(context: Context, params: WorkerParameters) : RxWorker(context, params), KoinComponent {
    companion object {
        val LOG = Logger.create("MIG-", SubscribeWorker::class)
    }

    override fun createWork(): Single<Result> {
        // Both dependencies are lazy Koin delegates, so analytics is only resolved when an error
        // actually occurs.
        val analytics: CatchUpAnalytics by inject()
        val syncManager: SyncManager by inject()

        // Every input value is a show id to subscribe to
        val keyValueMap = inputData.keyValueMap
        // Keys are ignored and each value is cast to String, so any non-string input value throws
        // before work is built.
        val showIds = keyValueMap.toList().map { it.second as String }

        val work = if (showIds.isNotEmpty()) {
            syncManager.subscribeTo(RevisionType.SHOW, showIds)
                    .doOnSubscribe {
                        LOG.d("Subscribing to ${showIds.size} catchup shows: ${showIds.joinToString()}")
                    }
                    .doOnSuccess {
                        LOG.i("Subscribed to catchup shows successfully")
                    }
                    .map { Result.success(inputData) }
                    .doOnError {
                        LOG.e("Error while subscribing to catchup shows")
                        analytics.migrationError(it.message)
                    }
        } else {
            // With no ids, the sync manager is never called and the worker still succeeds,
            // forwarding its input unchanged.
            Single.just(Result.success(inputData))
                    .doOnSuccess { LOG.i("No need to subscribe to any shows") }
        }

        return work
    }
}
