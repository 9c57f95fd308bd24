/*
 * Runs a one-time migration of show station names, tracked in default shared preferences under its
 * own key. When the base check reports it is due, it enqueues a single worker as unique work,
 * calls migrated() and returns true. Otherwise it returns false.
 */
package com.global.catchup.db.migration

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.global.catchup.db.migration.workers.showstationname.MigrateShowStationNameWorker
import com.global.db.migrations.custom.CustomDBMigration

interface CatchupShowStationNameDBMigration : CustomDBMigration {
    class Impl(
        private val context: Context
    ) : CustomDBMigration.Impl(
        PreferenceManager.getDefaultSharedPreferences(context),
        MIGRATION_KEY
    ),
        CatchupShowStationNameDBMigration {

        companion object {
            const val MIGRATION_KEY = "CATCHUP_STATION_NAME_MIGRATION"
        }

        override fun migrateIfNeeded(): Boolean {
            return if (super.migrateIfNeeded()) {
                // enqueue work manger
                WorkManager.getInstance(context)
                    .beginUniqueWork(
                        MIGRATION_KEY,
                        ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequest.from(MigrateShowStationNameWorker::class.java)
                    )
                    .enqueue()

                migrated()
                true
            } else {
                false
            }
        }
    }
}
