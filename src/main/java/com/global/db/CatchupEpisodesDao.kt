/*
 * Room DAO for the episode table. Reads filter rows by download state, show and a rolling window
 * on downloadTime, and emit again through Flowable when rows change. Writes replace rows on
 * conflict and update download fields by episodeId or by download manager id.
 */
package com.global.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.global.guacamole.download.DownloadState
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

@Dao
interface CatchupEpisodesDao {

    /**
     * Keeps episodes with any nonzero download state that were downloaded inside the window,
     * newest airtime first; daysToExpire 7 builds datetime('now', '-7 day') as the cutoff.
     */
    @Query("SELECT * FROM episode WHERE downloadState != 0 AND showId = :showId AND downloadTime > datetime('now', '-' || :daysToExpire || ' day') ORDER BY airtime DESC")
    fun loadEpisodesByShowId(showId: String, daysToExpire: Int): Flowable<List<CatchupEpisodeWithExtras>>

    /**
     * Complement of the window above: a downloadTime at or before the cutoff counts as expired.
     */
    @Query("SELECT * FROM episode WHERE downloadTime <= datetime('now', '-' || :daysToExpire || ' day')")
    fun loadExpiredEpisodes(daysToExpire: Int): Single<List<CatchupEpisodeEntity>>

    @Query("Select * from episode where episodeId==:episodeId order by auto_increment_column desc")
    fun loadByEpisodeIdAsFlowableList(episodeId: String): Flowable<List<CatchupEpisodeEntity>>

    @Query("SELECT * FROM episode WHERE episodeId =:episodeId")
    fun loadEpisodeById(episodeId: String): Single<CatchupEpisodeEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(episode: CatchupEpisodeEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(show: CatchupShowEntity): Long

    /**
     * The show is written before the episode inside one transaction, so both rows are saved or
     * neither is.
     */
    @Transaction
    fun insert(show: CatchupShowEntity, episode: CatchupEpisodeEntity) {
        insert(show)
        insert(episode)
    }

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveEpisodes(episodes: List<CatchupEpisodeEntity>): List<Long>

    /**
     * Sets the manager id, state and time in one statement; the stored time is what the expiry
     * windows measure from.
     */
    @Query("UPDATE episode SET downloadId = :downloadManagerId, downloadState =:state , downloadTime =:downloadDate WHERE episodeId IS :episodeId")
    fun updateDownloadId(episodeId: String, downloadManagerId: Long, state: Int, downloadDate: Date)

    /**
     * Matches rows by download manager id rather than episodeId, so the id must already have been
     * stored by updateDownloadId.
     */
    @Query("UPDATE episode SET downloadState =:downloadState WHERE downloadId IS :downloadId")
    fun updateDownloadState(downloadId: Long, downloadState: DownloadState)

    @Delete
    fun deleteEpisode(episode: CatchupEpisodeEntity)

    @Query("SELECT * FROM episode WHERE episodeId in (:episodesIds)")
    fun loadByEpisodesIds(episodesIds: List<String>): Single<List<CatchupEpisodeEntity>>

    @Query("SELECT showId, title, date FROM episode WHERE downloadState == :state")
    fun loadEpisodeDownloadSummaryByDownloadState(state: Int): Flowable<List<EpisodeDownloadSummary>>

}
