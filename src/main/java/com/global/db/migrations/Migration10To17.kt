package com.global.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * From version 10 each step adds columns. NOT NULL columns get a default so that the rows already
 * stored stay valid.
 */
private fun addColumnsMigration(startVersion: Int, vararg columns: Triple<String, String, String>) =
    object : Migration(startVersion, startVersion + 1) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Columns are added in the order given, and any column already present is skipped.
            columns.forEach { (table, column, definition) -> database.addColumnIfMissing(table, column, definition) }
        }
    }

/**
 * Nullable, so existing rows just get NULL and no default is needed.
 */
val GLOBAL_DB_MIGRATION_10_11 = addColumnsMigration(10, Triple("radio_subscriptions", "EPISODE_ID", "TEXT"))

val GLOBAL_DB_MIGRATION_11_12 = addColumnsMigration(11, Triple("shows", "IS_SUBSCRIBED", "INTEGER NOT NULL DEFAULT 0"))

val GLOBAL_DB_MIGRATION_12_13 = addColumnsMigration(12, Triple("episodes", "UNIVERSAL_LINK", "TEXT NOT NULL DEFAULT ''"))

val GLOBAL_DB_MIGRATION_13_14 = addColumnsMigration(13, Triple("episodes", "SEEN", "INTEGER NOT NULL DEFAULT 0"))

val GLOBAL_DB_MIGRATION_14_15 = addColumnsMigration(
    14,
    Triple("catchup_episodes", "END_DATE", "INTEGER"),
    Triple("catchup_episodes", "UNIVERSAL_LINK", "TEXT NOT NULL DEFAULT ''")
)

/**
 * Nullable here, unlike SEEN in episodes, which is NOT NULL DEFAULT 0.
 */
val GLOBAL_DB_MIGRATION_15_16 = addColumnsMigration(15, Triple("catchup_episodes", "SEEN", "INTEGER"))

// The station names are filled in afterwards by CatchupShowStationNameDBMigration.
val GLOBAL_DB_MIGRATION_16_17 = addColumnsMigration(16, Triple("catchup_shows", "STATION_NAME", "TEXT NOT NULL DEFAULT ''"))

/**
 * Only the schemas of versions 4, 5 and 17 are on record, so a column that an installed database
 * already has is left as it is instead of failing the upgrade.
 */
fun SupportSQLiteDatabase.addColumnIfMissing(table: String, column: String, definition: String) {
    val exists = query("PRAGMA table_info(`$table`)").use { cursor ->
        val nameIndex = cursor.getColumnIndex("name")
        // any stops at the first match; use closes the cursor either way.
        generateSequence { if (cursor.moveToNext()) cursor.getString(nameIndex) else null }.any { it == column }
    }
    // SQLite cannot add a NOT NULL column without a default, which is why the steps above give
    // one.
    if (!exists) execSQL("ALTER TABLE `$table` ADD COLUMN `$column` $definition")
}
