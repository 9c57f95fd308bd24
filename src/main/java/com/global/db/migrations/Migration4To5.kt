/*
 * Upgrades the schema from version 4 to 5 by moving downloaded radio episodes from the flat
 * radio_downloads table into new shows and episodes tables, and rebuilding radio_subscriptions and
 * radio_positions. The two old tables are first renamed to temporary names so that new tables can
 * be created under the same names. Rows are then copied across with SQL, and finally
 * radio_downloads and the temporary tables are dropped. Every step is a string constant, and all
 * of them are joined into one batch that execSqlBatch runs in order.
 */
package com.global.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType

val GLOBAL_DB_MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Order matters here. The renames must come before CREATE TABLE IF NOT EXISTS, or that
        // statement would find the old tables and skip them. Both data copies read
        // radio_downloads, so it is dropped only after them.
        database.execSqlBatch(
            RENAME_RADIO_SUBSCRIPTIONS_TABLE +
                    RENAME_RADIO_POSITIONS_TABLE +
                    CREATE_V5_TABLES +
                    MIGRATE_TO_V5_DOWNLOADS_DATA +
                    MIGRATE_TO_V5_RADIO_POSITIONS_DATA +
                    DROP_V4_RADIO_DOWNLOADS_TABLE +
                    DROP_TMP_RADIO_SUBSCRIPTIONS_TABLE +
                    DROP_TMP_RADIO_POSITIONS_TABLE
        )
    }
}

/**
 * These names hold the v4 tables while their v5 replacements are filled from them.
 */
private const val TMP_RADIO_POSITIONS_TABLE_NAME = "radio_positions_TMP"
private const val TMP_SUBSCRIPTIONS_TABLE_NAME = "radio_subscriptions_TMP"

/**
 * Each single-statement constant ends in a semicolon, so plain concatenation in migrate still
 * splits into separate statements.
 */
private const val RENAME_RADIO_SUBSCRIPTIONS_TABLE =
// language=SQL
    "ALTER TABLE radio_subscriptions RENAME TO $TMP_SUBSCRIPTIONS_TABLE_NAME;\n"

private const val RENAME_RADIO_POSITIONS_TABLE =
// language=SQL
    "ALTER TABLE radio_positions RENAME TO $TMP_RADIO_POSITIONS_TABLE_NAME;\n"

/**
 * PK_SHOW_ID and PK_EPISODE_ID are INTEGER PRIMARY KEY columns, so SQLite assigns them when an
 * insert omits them, as the copies below do.
 */
private const val CREATE_V5_TABLES =
// language=SQL
    """

    CREATE TABLE IF NOT EXISTS shows (
        PK_SHOW_ID INTEGER NOT NULL,
        SCHEDULE_SHOW_ID INTEGER NOT NULL,
        SHOW_ID TEXT NOT NULL,
        BRAND TEXT NOT NULL,
        TITLE TEXT NOT NULL,
        AUTHOR TEXT,
        SHOW_TYPE INTEGER NOT NULL,
        IMAGE_URL TEXT NOT NULL,
        PRIMARY KEY(PK_SHOW_ID));

    CREATE INDEX index_shows_SCHEDULE_SHOW_ID ON shows (SCHEDULE_SHOW_ID);
    CREATE INDEX index_shows_SHOW_ID ON shows (SHOW_ID);

    CREATE TABLE IF NOT EXISTS episodes (
        PK_EPISODE_ID INTEGER NOT NULL,
        FK_SHOW_ID INTEGER NOT NULL,
        EPISODE_ID TEXT NOT NULL,
        AIRTIME INTEGER NOT NULL,
        TITLE TEXT NOT NULL,
        AUTHOR TEXT,
        SIZE INTEGER NOT NULL,
        DURATION INTEGER NOT NULL,
        IMAGE_URL TEXT NOT NULL,
        REMOTE_URL TEXT NOT NULL,
        DOWNLOAD_MANAGER_ID INTEGER NOT NULL,
        DOWNLOAD_STATE INTEGER NOT NULL,
        DOWNLOAD_TIME INTEGER NOT NULL,
        FILEPATH TEXT NOT NULL,
        PRIMARY KEY(PK_EPISODE_ID)
        FOREIGN KEY (FK_SHOW_ID) REFERENCES shows (PK_SHOW_ID)
        ON DELETE CASCADE ON UPDATE NO ACTION);

    CREATE INDEX index_episodes_FK_SHOW_ID ON episodes (FK_SHOW_ID);
    CREATE INDEX index_episodes_DOWNLOAD_MANAGER_ID ON episodes (DOWNLOAD_MANAGER_ID);

    CREATE TABLE IF NOT EXISTS radio_subscriptions (
        SHOW_ID TEXT NOT NULL,
        SCHEDULE_SHOW_ID INTEGER NOT NULL,
        BRAND TEXT NOT NULL,
        TITLE TEXT NOT NULL,
        IMAGE_URL TEXT NOT NULL,
        PRIMARY KEY(SHOW_ID)
        );

    CREATE TABLE IF NOT EXISTS radio_positions (
        EPISODE_ID TEXT NOT NULL,
        EPISODE_POSITION INTEGER NOT NULL,
        EPISODE_DURATION INTEGER NOT NULL,
        PRIMARY KEY(EPISODE_ID)
        );

        """

/**
 * This is a val rather than a const because the enum dbCode values it interpolates are not
 * compile-time constants. Shows get one row per SCHEDULE_SHOW_ID, with other columns taken from an
 * arbitrary row of each group. Episodes find their new PK_SHOW_ID by matching LISTEN_AGAIN_SHOW_ID
 * to SHOW_ID, so a download with no matching show is not copied. COMPLETED=1 maps to DONE, and any
 * other value, NULL included, maps to NONE. The trailing width placeholder is concatenated after
 * printf, so it stays unformatted in the stored URL.
 */
private val MIGRATE_TO_V5_DOWNLOADS_DATA =
// language=SQL
    """

    INSERT INTO shows (
        SCHEDULE_SHOW_ID,
        SHOW_ID,
        BRAND,
        TITLE,
        SHOW_TYPE,
        IMAGE_URL
        )
    SELECT
        SCHEDULE_SHOW_ID,
        LISTEN_AGAIN_SHOW_ID,
        BRAND,
        TITLE,
        ${ShowType.RADIO.dbCode},
        printf("http://images.example/ses/assets/image.aspx?i=%s", IMAGE_ID) || "&w=%d"
    FROM radio_downloads
    GROUP BY SCHEDULE_SHOW_ID;

    INSERT INTO episodes (
        FK_SHOW_ID,
        EPISODE_ID,
        AIRTIME,
        TITLE,
        SIZE,
        DURATION,
        IMAGE_URL,
        REMOTE_URL,
        DOWNLOAD_MANAGER_ID,
        DOWNLOAD_STATE,
        DOWNLOAD_TIME,
        FILEPATH
        )
    SELECT
        PK_SHOW_ID,
        LISTEN_AGAIN_EPISODE_ID,
        START,
        radio_downloads.TITLE,
        SIZE,
        DURATION,
        printf("http://images.example/ses/assets/image.aspx?i=%s",radio_downloads.IMAGE_ID) || "&w=%d",
        REMOTE_URL,
        DOWNLOAD_ID,
        CASE WHEN COMPLETED=1 THEN ${DownloadState.DONE.dbCode} ELSE ${DownloadState.NONE.dbCode} END DOWNLOAD_STATE,
        DOWNLOAD_TIME,
        FILEPATH
    FROM radio_downloads
    INNER JOIN shows ON radio_downloads.LISTEN_AGAIN_SHOW_ID=shows.SHOW_ID;

    INSERT INTO radio_subscriptions (
        SHOW_ID,
        SCHEDULE_SHOW_ID,
        BRAND,
        TITLE,
        IMAGE_URL
        )
    SELECT
        LISTEN_AGAIN_SHOW_ID,
        SCHEDULE_SHOW_ID,
        BRAND,
        TITLE,
        printf("http://images.example/ses/assets/image.aspx?i=%s", IMAGE_ID) || "&w=%d"
    FROM $TMP_SUBSCRIPTIONS_TABLE_NAME;

"""

/**
 * The LEFT OUTER JOIN keeps positions for episodes that were never downloaded, and IFNULL gives
 * them -1. For example, a position with no radio_downloads row gets EPISODE_DURATION -1.
 */
private val MIGRATE_TO_V5_RADIO_POSITIONS_DATA =
// language=SQL
    """
    INSERT INTO radio_positions (
        EPISODE_ID,
        EPISODE_POSITION,
        EPISODE_DURATION
        )
    SELECT
        $TMP_RADIO_POSITIONS_TABLE_NAME.LISTEN_AGAIN_EPISODE_ID,
        $TMP_RADIO_POSITIONS_TABLE_NAME.EPISODE_POSITION,
        IFNULL(radio_downloads.DURATION,-1)
    FROM $TMP_RADIO_POSITIONS_TABLE_NAME
    LEFT OUTER JOIN radio_downloads ON $TMP_RADIO_POSITIONS_TABLE_NAME.LISTEN_AGAIN_EPISODE_ID=radio_downloads.LISTEN_AGAIN_EPISODE_ID;
"""

private const val DROP_V4_RADIO_DOWNLOADS_TABLE =
// language=SQL
    "DROP TABLE IF EXISTS radio_downloads;\n"

private const val DROP_TMP_RADIO_SUBSCRIPTIONS_TABLE =
// language=SQL
    "DROP TABLE IF EXISTS $TMP_SUBSCRIPTIONS_TABLE_NAME;\n"

private const val DROP_TMP_RADIO_POSITIONS_TABLE =
// language=SQL
    "DROP TABLE IF EXISTS $TMP_RADIO_POSITIONS_TABLE_NAME;\n"
