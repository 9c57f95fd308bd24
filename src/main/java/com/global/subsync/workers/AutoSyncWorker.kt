/*
 * Runs a WorkManager job that asks the Koin-injected SyncManager to sync every RevisionType value
 * and maps its completion to Result.success(). An error is logged and left to propagate through
 * the returned Single.
 */
package com.global.subsync.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.types.Logger
import com.global.subsync.sync.SyncManager
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject

class AutoSyncWorker(
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params), KoinComponent {

    override fun createWork(): Single<Result> {
        // Resolved lazily from Koin on first access, which happens in the very next statement.
        val syncManager: SyncManager by inject()
        return syncManager.sync(RevisionType.values().asList())
            .doOnSubscribe { LOG.i("Syncing data with WorkManager") }
            .doOnError { LOG.e("Error syncing data with WorkManager") }
            .map { Result.success() }
    }

    companion object {
        val LOG: Logger = Logger.FACTORY.create(AutoSyncWorker::class)
    }
}
