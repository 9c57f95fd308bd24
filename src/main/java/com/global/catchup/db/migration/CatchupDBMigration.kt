/*
 * Runs a one-time catchup data migration tracked in default shared preferences under a fixed key.
 * When the base class's migrateIfNeeded reports a migration is due, it enqueues a chain of four
 * background workers that run one after another, then calls migrated() and returns true. Otherwise
 * it returns false and enqueues nothing.
 */
package com.global.catchup.db.migration

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.global.catchup.db.migration.workers.ConvertShowsIdsWorker
import com.global.catchup.db.migration.workers.EnableAutoFetchWorker
import com.global.catchup.db.migration.workers.MigrateEpisodesWorker
import com.global.catchup.db.migration.workers.SubscribeWorker
import com.global.db.migrations.custom.CustomDBMigration

interface CatchupDBMigration : CustomDBMigration {

    class Impl(
        private val context: Context
    ) : CustomDBMigration.Impl(
        PreferenceManager.getDefaultSharedPreferences(context),
        MIGRATION_KEY
    ),
        CatchupDBMigration {

        companion object {
            const val MIGRATION_KEY = "CATCHUP_MIGRATION"
        }

        override fun migrateIfNeeded(): Boolean {
            return if (super.migrateIfNeeded()) {
                // enqueue work manger
                WorkManager.getInstance(context)
                    .beginWith(
                        OneTimeWorkRequest.from(ConvertShowsIdsWorker::class.java)
                    )
                    .then(
                        OneTimeWorkRequestBuilder<SubscribeWorker>()
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            )
                            .build()
                    )
                    .then(OneTimeWorkRequest.from(MigrateEpisodesWorker::class.java))
                    .then(OneTimeWorkRequest.from(EnableAutoFetchWorker::class.java))
                    .enqueue()

                // This is called as soon as the chain is enqueued, not when the workers finish,
                // because enqueue returns without waiting for them.
                migrated()
                true
            } else {
                false
            }
        }
    }
}
