/*
 * Removes catchup shows and episodes whose SHOW_ID is longer than ten characters, after first
 * deleting those episodes' files from disk. The file paths must be read before the DELETE
 * statements run, because the rows that hold them are removed.
 */
package com.global.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.global.guacamole.types.Logger

import java.io.File

/**
 * The comparison is strict, so an 11-character SHOW_ID is removed and a 10-character one is kept.
 */
private const val MIN_SHOW_ID_LENGTH = 10

private val LOG = Logger.FACTORY.create("9to10-", Migration::class)

private const val GET_OLD_EPISODES =
// language=SQL
    """

    SELECT * FROM catchup_episodes
    WHERE LENGTH(SHOW_ID) > $MIN_SHOW_ID_LENGTH;

"""

private const val REMOVE_OLD_SHOWS_AND_EPISODES =
// language=SQL
    """

    DELETE FROM catchup_shows
    WHERE LENGTH(SHOW_ID) > $MIN_SHOW_ID_LENGTH;

    DELETE FROM catchup_episodes
    WHERE LENGTH(SHOW_ID) > $MIN_SHOW_ID_LENGTH;

"""

val GLOBAL_DB_MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        deleteOldEpisodesFiles(database)
        database.execSqlBatch(REMOVE_OLD_SHOWS_AND_EPISODES)
    }

    private fun deleteOldEpisodesFiles(database: SupportSQLiteDatabase) {
        getOldEpisodesFilePaths(database).forEach { filePath ->
            val file = File(filePath)
            try {
                if (file.exists()) {
                    LOG.d("Deleting file $filePath")
                    // The result of delete is ignored and any exception is only logged, so one
                    // failing file stops neither the loop nor the row deletion.
                    file.delete()
                }
            } catch (error: Exception) {
                LOG.e(error.toString())
            }
        }
    }

    private fun getOldEpisodesFilePaths(database: SupportSQLiteDatabase): List<String> {
        val cursor = database.query(GET_OLD_EPISODES)
        val result = mutableListOf<String>()
        if (!cursor.moveToFirst()) {
            return result
        }

        while (!cursor.isAfterLast) {
            // Column 4 of SELECT * is read as the file path, so this depends on the column order
            // of catchup_episodes.
            val filePath = cursor.getString(4)
            result.add(filePath)
            cursor.moveToNext()
        }

        return result
    }
}
