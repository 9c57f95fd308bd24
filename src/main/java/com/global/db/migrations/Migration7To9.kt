package com.global.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The revision id last synced for each content type.
 */
val GLOBAL_DB_MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // TYPE is the primary key, so RevisionsDao_Impl's INSERT OR REPLACE keeps one row per
        // type.
        database.execSQL("CREATE TABLE IF NOT EXISTS `revisions` (`TYPE` TEXT NOT NULL, `VALUE` TEXT NOT NULL, PRIMARY KEY(`TYPE`))")
    }
}

/**
 * The catch-up tables. FILEPATH is the fifth column of catchup_episodes, which
 * GLOBAL_DB_MIGRATION_9_10 reads by position; the later catch-up columns are appended after it.
 */
private const val CREATE_V9_CATCHUP_TABLES =
// language=SQL
    """
    CREATE TABLE IF NOT EXISTS `catchup_shows` (`SHOW_ID` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `DESCRIPTION` TEXT NOT NULL, `IMAGE_URL` TEXT NOT NULL, `BRAND` TEXT NOT NULL, `STATION_ID` INTEGER NOT NULL, `IS_SUBSCRIBED` INTEGER NOT NULL, `AUTODOWNLOAD` INTEGER NOT NULL, PRIMARY KEY(`SHOW_ID`));

    CREATE TABLE IF NOT EXISTS `catchup_episodes` (`EPISODE_ID` TEXT NOT NULL, `SHOW_ID` TEXT NOT NULL, `START_DATE` INTEGER NOT NULL, `FILE_URL` TEXT NOT NULL, `FILEPATH` TEXT NOT NULL, `DOWNLOAD_MANAGER_ID` INTEGER NOT NULL, `DOWNLOAD_STATE` INTEGER NOT NULL, `DOWNLOAD_DATE` INTEGER, PRIMARY KEY(`EPISODE_ID`), FOREIGN KEY(`SHOW_ID`) REFERENCES `catchup_shows`(`SHOW_ID`) ON UPDATE NO ACTION ON DELETE CASCADE );

    CREATE INDEX IF NOT EXISTS `index_catchup_episodes_DOWNLOAD_MANAGER_ID` ON `catchup_episodes` (`DOWNLOAD_MANAGER_ID`);
    """

/**
 * With foreign keys enabled, deleting a catch-up show also deletes its episodes through ON DELETE
 * CASCADE.
 */
val GLOBAL_DB_MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Creates catchup_shows, then catchup_episodes with its foreign key to it, then the index.
        database.execSqlBatch(CREATE_V9_CATCHUP_TABLES)
    }
}
