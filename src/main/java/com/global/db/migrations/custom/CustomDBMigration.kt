package com.global.db.migrations.custom

import android.content.SharedPreferences

/**
 * A one-time data migration that runs outside Room, tracked by a flag in preferences.
 */
interface CustomDBMigration {

    /** True when the migration had not run yet; implementations then start it. */
    fun migrateIfNeeded(): Boolean

    /**
     * Each migration needs its own key, since two migrations sharing a key would mark each other
     * done.
     */
    open class Impl(
        private val preferences: SharedPreferences,
        private val migrationKey: String
    ) : CustomDBMigration {

        /**
         * An absent key reads as false, so a fresh install runs the migration.
         */
        override fun migrateIfNeeded(): Boolean = !preferences.getBoolean(migrationKey, false)

        /** Records the migration as done, so later starts skip it. */
        protected fun migrated() {
            // The flag is written to disk later, but later reads in this process see it at once.
            preferences.edit().putBoolean(migrationKey, true).apply()
        }
    }
}
