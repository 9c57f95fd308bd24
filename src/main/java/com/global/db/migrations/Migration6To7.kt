/*
 * Rewrites stored podcast show and episode ids from the legacy form to the universal form returned
 * by PodcastIdConverter, updating shows, episodes and radio_positions in turn. All three passes
 * run inside one transaction, so a failure in any of them leaves the database unchanged. Each pass
 * reads rows through a cursor and issues one UPDATE per row whose id converts. Rows the converter
 * maps to null are left as they are.
 */
package com.global.db.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.global.db.migrations.converters.PodcastIdConverter
import com.global.db.migrations.converters.PodcastIdConverterImpl
import com.global.guacamole.download.ShowType

/**
 * One converter instance is shared by all three passes.
 */
private val podcastIdConverter: PodcastIdConverter = PodcastIdConverterImpl()

val GLOBAL_DB_MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            migratePodcastShowIds(database)
            migratePodcastEpisodeIds(database)
            migratePodcastEpisodeIdsFromPositionsTable(database)
            // This line is reached only if no pass threw. Without it, endTransaction rolls back
            // every update.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    private fun migratePodcastShowIds(database: SupportSQLiteDatabase) {
        // Only podcast shows are read, so shows of other types keep their ids.
        val cursor = database.query("SELECT PK_SHOW_ID, SHOW_ID FROM shows WHERE SHOW_TYPE = ${ShowType.PODCAST.dbCode}")

        val showTablePkShowIdKey = cursor.getColumnIndex("PK_SHOW_ID")
        val showIdKey = cursor.getColumnIndex("SHOW_ID")

        while (cursor.moveToNext()) {
            val pkShowId = cursor.getLong(showTablePkShowIdKey)
            val legacyShowId = cursor.getString(showIdKey)
            val universalShowId = podcastIdConverter.legacyIdToUniversal(legacyShowId)
            if (universalShowId != null) {
                val values = ContentValues().apply {
                    put("SHOW_ID",  universalShowId)
                    // HREF is rebuilt from the new id; for example, a universal id U gives
                    // /podcasts/U.
                    put("HREF",  "/podcasts/$universalShowId")
                }
                // Rows are matched by their numeric primary key, so rewriting SHOW_ID does not
                // change which row is hit.
                database.update("shows", SQLiteDatabase.CONFLICT_REPLACE, values, "PK_SHOW_ID = ?", arrayOf(pkShowId))
            }
        }
    }

    private fun migratePodcastEpisodeIds(database: SupportSQLiteDatabase) {
        // The join limits this pass to episodes whose show is a podcast.
        val cursor =
            database.query(
                """
                    SELECT PK_EPISODE_ID, EPISODE_ID
                    FROM episodes
                    INNER JOIN shows ON FK_SHOW_ID = PK_SHOW_ID
                    WHERE SHOW_TYPE = ${ShowType.PODCAST.dbCode}
                    """
            )

        val pkEpisodeIdKey = cursor.getColumnIndex("PK_EPISODE_ID")
        val episodeIdKey = cursor.getColumnIndex("EPISODE_ID")

        while (cursor.moveToNext()) {
            val pkEpisodeId = cursor.getLong(pkEpisodeIdKey)
            val legacyEpisodeId = cursor.getString(episodeIdKey)
            val universalEpisodeId = podcastIdConverter.legacyIdToUniversal(legacyEpisodeId)
            if (universalEpisodeId != null) {
                val values = ContentValues().apply {
                    put("EPISODE_ID",  universalEpisodeId)
                    put("HREF",  "/episodes/$universalEpisodeId")
                }
                database.update("episodes", SQLiteDatabase.CONFLICT_REPLACE, values, "PK_EPISODE_ID = ?", arrayOf(pkEpisodeId))
            }
        }
    }

    private fun migratePodcastEpisodeIdsFromPositionsTable(database: SupportSQLiteDatabase) {
        // Every row is read, with no show-type filter; only ids the converter turns into non-null
        // values are rewritten.
        val cursor = database.query("SELECT EPISODE_ID FROM radio_positions")

        val episodeIdKey = cursor.getColumnIndex("EPISODE_ID")

        while (cursor.moveToNext()) {
            val legacyEpisodeId = cursor.getString(episodeIdKey)
            val universalEpisodeId = podcastIdConverter.legacyIdToUniversal(legacyEpisodeId)

            if (universalEpisodeId != null) {
                val values = ContentValues().apply {
                    put("EPISODE_ID",  universalEpisodeId)
                }

                // Rows are matched by the legacy id itself. Because EPISODE_ID is the primary key,
                // CONFLICT_REPLACE means that an existing row already holding the universal id is
                // deleted and this row takes that id.
                database.update(
                    "radio_positions",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    values,
                    "EPISODE_ID = ?",
                    arrayOf(legacyEpisodeId)
                )
            }
        }
    }
}
