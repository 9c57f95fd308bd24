/*
 * Schedules and cancels a periodic background sync through WorkManager: startAutoFetch enqueues
 * AutoSyncWorker every three hours while a network connection is available, and stopAutoFetch
 * cancels that work.
 */
package com.global.subsync.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.types.Logger
import com.global.subsync.workers.AutoSyncWorker
import java.util.concurrent.TimeUnit

class SyncWorkerManager(context: Context) : ISyncWorkerManager {

    private val workManager = WorkManager.getInstance(context)

    override fun startAutoFetch() {
        LOG.d("Starting WorkManager to fetch automatically Subync calls")

        val workConstraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val autofethRequest = PeriodicWorkRequest
            .Builder(AutoSyncWorker::class.java, 3, TimeUnit.HOURS)
            .setConstraints(workConstraints)
            .addTag(AUTOFETCH_TAG)
            .build()

        // Because the unique name is the tag, a repeat start with REPLACE cancels the queued
        // request and enqueues the new one, so only one periodic job exists under that name.
        workManager.enqueueUniquePeriodicWork(
            AUTOFETCH_TAG,
            ExistingPeriodicWorkPolicy.REPLACE,
            autofethRequest
        )
    }

    override fun stopAutoFetch() {
        LOG.d("Stopping WorkManager of fetching Subync calls")
        // Cancels by tag, which also matches the unique work enqueued above.
        workManager.cancelAllWorkByTag(AUTOFETCH_TAG)
    }

    companion object {
        private const val AUTOFETCH_TAG = "AUTOFETCH_SUBSYNC"
        val LOG = Logger.FACTORY.create(SyncWorkerManager::class)
    }
}
