/*
 * Room DAO for catch-up episodes and their shows. It saves rows, records download progress and
 * reads episodes filtered by an expiry window measured in days. Downloads are tracked by writing
 * the download manager id into status_code, and updateDownloadState later uses that column to find
 * the episode. Expiry is computed in SQL from start_date stored in milliseconds: an episode stays
 * live while now is before start_date plus daysToExpire days.
 */
package com.global.db.dao.catchup

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.global.db.CatchupEpisodeEntity
import com.global.db.CatchupEpisodeWithExtras
import com.global.db.CatchupShowEntity
import com.global.db.EpisodeDownloadSummary
import com.global.guacamole.download.DownloadState
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

@Dao
interface CatchupEpisodesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(show: CatchupShowEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(episode: CatchupEpisodeEntity): Long

    /**
     * Runs both replacing inserts in one transaction, so a failure leaves neither row written.
     */
    @Transaction
    fun insert(show: CatchupShowEntity, episode: CatchupEpisodeEntity) {
        insert(show)
        insert(episode)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveEpisodes(episodes: List<CatchupEpisodeEntity>) : List<Long>

    @Query("UPDATE catchup_episodes SET status_code = :downloadManagerId, download_state = :state, download_date = :downloadDate WHERE episode_id == :episodeId")
    fun updateDownloadId(episodeId: String, downloadManagerId: Long, state: Int, downloadDate: Date)

    @Query("SELECT * FROM catchup_episodes WHERE episode_id = :episodeId")
    fun loadByEpisodeIdAsFlowableList(episodeId: String): Flowable<List<CatchupEpisodeEntity>>

    @Query("SELECT * FROM catchup_episodes WHERE episode_id = :episodeId")
    fun loadEpisodeById(episodeId: String): Single<CatchupEpisodeEntity>

    @Query("SELECT * FROM catchup_episodes WHERE episode_id IN (:episodesIds)")
    fun loadByEpisodesIds(episodesIds: List<String>): Single<List<CatchupEpisodeEntity>>

    /**
     * Matches on status_code, so it only reaches episodes whose id was stored by updateDownloadId.
     */
    @Query("UPDATE catchup_episodes SET download_state = :downloadState WHERE status_code = :downloadId")
    fun updateDownloadState(downloadId: Long, downloadState: DownloadState)

    /**
     * Returns only episodes in the given download state, joined to their show. The inner join
     * drops any episode whose show_id has no show row.
     */
    @Query("SELECT " +
            "catchup_episodes.episode_id AS episode_id, " +
            "catchup_episodes.title AS episode_title, " +
            "catchup_episodes.episode_local_path AS episode_local_path, " +
            "catchup_shows.title AS show_title, " +
            "catchup_shows.brand AS brand " +
            "FROM catchup_episodes " +
            "INNER JOIN catchup_shows ON catchup_shows.show_id = catchup_episodes.show_id " +
            "WHERE catchup_episodes.download_state = :state")
    fun loadEpisodeDownloadSummaryByDownloadState(state : Int) : Flowable<List<EpisodeDownloadSummary>>

    /**
     * start_date is divided by 1000 to give unix seconds. With daysToExpire 7, an episode starting
     * at second S stays listed until S plus 604800 seconds. Results are ordered newest first.
     */
    @Transaction
    @Query("SELECT * FROM catchup_episodes WHERE catchup_episodes.show_id = :showId AND datetime('now') < datetime(catchup_episodes.start_date / 1000, 'unixepoch', '+' || :daysToExpire || ' day') ORDER BY catchup_episodes.start_date DESC")
    fun loadEpisodesByShowId(showId: String, daysToExpire: Int): Flowable<List<CatchupEpisodeWithExtras>>

    /**
     * Uses the opposite comparison to loadEpisodesByShowId's window and applies it across all
     * shows.
     */
    @Query("SELECT * FROM catchup_episodes WHERE datetime('now') >= datetime(catchup_episodes.start_date / 1000, 'unixepoch', '+' || :daysToExpire || ' day')")
    fun loadExpiredEpisodes(daysToExpire: Int): Single<List<CatchupEpisodeEntity>>

    @Delete
    fun deleteEpisode(episode: CatchupEpisodeEntity)
}
