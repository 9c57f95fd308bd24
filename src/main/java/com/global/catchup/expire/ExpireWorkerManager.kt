/*
 * Schedules and cancels a once-a-day WorkManager job that runs DeleteExpiredEpisodesWorker. One
 * constant serves as both the unique work name and the request's tag. startWork enqueues the
 * request under that name, and stopWork cancels by that tag, so both must keep using the same
 * value for cancellation to reach the scheduled job.
 */
package com.global.catchup.expire

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.global.catchup.expire.workers.DeleteExpiredEpisodesWorker
import com.global.guacamole.types.Logger
import java.util.concurrent.TimeUnit

interface ExpireWorkerManager {

    fun startWork()
    fun stopWork()

    class Impl(context: Context) : ExpireWorkerManager {
        private val workManager = WorkManager.getInstance(context)

        companion object {
            val LOG = Logger.create(ExpireWorkerManager::class)
            private const val INTERVAL_HOURS = 24L
            private const val EXPIRED_TAG = "DELETE_EXPIRED_EPISODES"
        }

        /**
         * Schedules [DeleteExpiredEpisodesWorker] to delete expired episodes every 24 hours,
         * keeping an already scheduled run.
         */
        override fun startWork() {
            LOG.d("Starting WorkManager to periodically delete expired catchup episodes")
            val expireRequest = PeriodicWorkRequest.Builder(DeleteExpiredEpisodesWorker::class.java, INTERVAL_HOURS, TimeUnit.HOURS)
                .addTag(EXPIRED_TAG)
                .build()

            // Because of KEEP, repeated startWork calls neither duplicate the job nor reset its
            // 24-hour countdown.
            workManager.enqueueUniquePeriodicWork(EXPIRED_TAG, ExistingPeriodicWorkPolicy.KEEP, expireRequest)
        }

        /**
         * Stops the [DeleteExpiredEpisodesWorker].
         */
        override fun stopWork() {
            LOG.d("Stopping WorkManager of periodically deleting expired catchup episodes")
            // This matches the request because startWork tagged it with this same constant.
            workManager.cancelAllWorkByTag(EXPIRED_TAG)
        }
    }
}
