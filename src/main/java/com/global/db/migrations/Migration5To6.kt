package com.global.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Podcasts share the shows and episodes tables with radio downloads; their links, description,
 * categories and publication dates are new columns, empty for the radio rows already there.
 * GLOBAL_DB_MIGRATION_6_7 then fills HREF.
 */
val GLOBAL_DB_MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Nullable TEXT without a default, so the radio rows already stored get NULL in each new
        // column.
        database.addColumnIfMissing("shows", "HREF", "TEXT")
        database.addColumnIfMissing("shows", "DESCRIPTION", "TEXT")
        database.addColumnIfMissing("shows", "CATEGORIES", "TEXT")
        database.addColumnIfMissing("episodes", "HREF", "TEXT")
        database.addColumnIfMissing("episodes", "PUB_DATE", "TEXT")
        database.addColumnIfMissing("episodes", "EXT_PUB_DATE", "TEXT")
    }
}
