/*
 * Builds the migrations from versions 1, 2 and 3. Each runs the same batch of CREATE TABLE IF NOT
 * EXISTS statements and ends at version 4.
 */
package com.global.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 4 holds the three radio tables that GLOBAL_DB_MIGRATION_4_5 reads. Older versions each
 * jump straight to 4: the tables they lack are created, and rows already in them are kept.
 */
private const val CREATE_V4_TABLES =
// language=SQL
    """
    CREATE TABLE IF NOT EXISTS radio_subscriptions (
        LISTEN_AGAIN_SHOW_ID TEXT NOT NULL,
        SCHEDULE_SHOW_ID INTEGER NOT NULL,
        BRAND TEXT NOT NULL,
        TITLE TEXT NOT NULL,
        IMAGE_ID TEXT,
        PRIMARY KEY(LISTEN_AGAIN_SHOW_ID));

    CREATE TABLE IF NOT EXISTS radio_positions (
        LISTEN_AGAIN_EPISODE_ID TEXT NOT NULL,
        EPISODE_POSITION INTEGER NOT NULL,
        PRIMARY KEY(LISTEN_AGAIN_EPISODE_ID));

    CREATE TABLE IF NOT EXISTS radio_downloads (
        LISTEN_AGAIN_EPISODE_ID TEXT NOT NULL,
        LISTEN_AGAIN_SHOW_ID TEXT NOT NULL,
        SCHEDULE_SHOW_ID INTEGER NOT NULL,
        BRAND TEXT NOT NULL,
        TITLE TEXT NOT NULL,
        IMAGE_ID TEXT,
        START INTEGER NOT NULL,
        SIZE INTEGER NOT NULL,
        DURATION INTEGER NOT NULL,
        REMOTE_URL TEXT NOT NULL,
        DOWNLOAD_ID INTEGER NOT NULL,
        COMPLETED INTEGER NOT NULL,
        DOWNLOAD_TIME INTEGER NOT NULL,
        FILEPATH TEXT NOT NULL,
        PRIMARY KEY(LISTEN_AGAIN_EPISODE_ID));
    """

/**
 * Room picks a migration by its start and end versions, so each start version needs its own object
 * even though the work is the same.
 */
private fun migrationToV4(startVersion: Int) = object : Migration(startVersion, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves a table that already exists untouched, even if its columns differ
        // from the ones declared here.
        database.execSqlBatch(CREATE_V4_TABLES)
    }
}

val GLOBAL_DB_MIGRATION_1_4 = migrationToV4(1)
val GLOBAL_DB_MIGRATION_2_4 = migrationToV4(2)
val GLOBAL_DB_MIGRATION_3_4 = migrationToV4(3)
