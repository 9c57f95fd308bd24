/*
 * Reads downloads joined to legacy episodes for the given schedule show ids and returns them
 * through Room as one ShowDownload per show.
 */
package com.global.db.dao.legacy

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.global.db.ShowDownload

import io.reactivex.Single

@Dao
interface MyLibraryDao {

    /**
     * Grouping by show id keeps one row per show, and because of MAX, SQLite takes that row's
     * other columns from the episode with the highest SCHEDULE_SHOW_ID.
     */
    @Query(
            "SELECT download.*, legacy_episode.*, MAX(legacy_episode.SCHEDULE_SHOW_ID) FROM download " +
                    "INNER JOIN " +
                    "legacy_episode on download.SHOW_ID = legacy_episode.fk_show_id " +
                    "WHERE legacy_episode.fk_show_id IN (:scheduleShowIds) GROUP BY legacy_episode.fk_show_id ORDER BY download.DOWNLOAD_TIME DESC"
    )
    @Transaction
    fun loadEpisodesByScheduleShowsIds(scheduleShowIds: List<String>):
            Single<List<ShowDownload>>
}
