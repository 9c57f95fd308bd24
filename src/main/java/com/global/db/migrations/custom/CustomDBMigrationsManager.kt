package com.global.db.migrations.custom

/**
 * Runs the custom migrations, in list order, at application start.
 */
interface CustomDBMigrationsManager {

    fun start()

    class Impl(private val migrations: List<CustomDBMigration>) : CustomDBMigrationsManager {
        override fun start() {
            // The returned flags are ignored; each migration checks its own flag.
            migrations.forEach { it.migrateIfNeeded() }
        }
    }
}
