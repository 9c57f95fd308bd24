/*
 * Room DAO for the show table, covering subscription sync, library listings and autodownload
 * settings. insertOrUpdate reads the existing row first, so a refreshed show keeps its stored
 * autoDownload value; saveSubscriptions runs it for each item inside one transaction. The library
 * query combines subscribed shows with shows that still have episodes downloaded inside the expiry
 * window.
 */
package com.global.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface CatchupShowsDao {

    /**
     * IGNORE returns -1 when the row conflicts; insertOrUpdate checks for an existing row first,
     * so it only calls this for new shows.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertShow(show: CatchupShowEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateShow(show: CatchupShowEntity): Int

    @Query("SELECT * FROM show WHERE showId IS :showId")
    fun getShowById(showId: String): CatchupShowEntity?

    @Transaction
    @Query("SELECT showId, title, showImage, unseenEpisodes, autoDownload, " +
            "(SELECT CASE WHEN downloadState IS NULL THEN 0 ELSE 1 END) AS downloading " +
            "FROM show " +
            "WHERE subscribed = '1'")
    /**
     * downloading is 1 when downloadState is non-null for the row, otherwise 0.
     */
    fun loadSubscribedShowsAsFlowable(): Flowable<List<CatchupShowSummary>>

    @Transaction
    @Query("SELECT showId, title, unseenEpisodes, autoDownload, subscribed, showImage, " +
            "(SELECT CASE WHEN downloadState IS NULL THEN 0 ELSE 1 END) AS downloading " +
            "FROM show " +
            "WHERE subscribed = '1' OR showId IN " +
            "(SELECT showId FROM episode WHERE downloadTime > datetime('now', '-' || :daysToExpire || ' day'))")
    /**
     * A show is listed if it is subscribed or if any of its episodes was downloaded within
     * daysToExpire days; with 30, downloads from the last 30 days keep the show listed.
     */
    fun loadMyLibraryShowsAsFlowable(daysToExpire: Int): Flowable<List<CatchupShowSummary>>

    @Transaction
    @Query("SELECT showId, title, autoDownload, remoteUrl " +
            "FROM show " +
            "WHERE autodownload = '1'")
    fun loadAutodownloadsShowsSummary(): List<CatchupAutodownloadSummary>

    @Query("SELECT * FROM show WHERE showId IS :showId")
    fun loadShowByShowIdAsFlowable(showId: String): Flowable<CatchupShowEntity?>

    @Query("SELECT * FROM show WHERE showId IS :showId")
    fun loadShowByShowId(showId: String): Single<CatchupShowEntity?>

    @Transaction
    fun saveSubscriptions(subscriptions: List<CatchupShowEntity>) {
        subscriptions.forEach { insertOrUpdate(it) }
    }

    @Transaction
    fun insertOrUpdate(item: CatchupShowEntity) {
        val entityFromDB = getShowById(item.showId)
        // Copying autoDownload from the stored row means incoming data never overwrites the saved
        // autodownload choice.
        if (entityFromDB != null) updateShow(item.copy(autoDownload = entityFromDB.autoDownload))
        else insertShow(item)
    }

    @Query("UPDATE show SET unseenEpisodes = 0 WHERE showId IS :showId")
    fun setAllEpisodesAsSeen(showId: String)

    @Query("SELECT * FROM show INNER JOIN episode ON show.showId = episode.showId " +
            "WHERE episode.episodeId IS :episodeId")
    fun loadShowByEpisodeId(episodeId: String): Single<CatchupShowEntity>

    @Query("UPDATE show SET autodownload =:autodownload WHERE showId IS :showId")
    fun setSubscribedShowAutodownload(showId: String, autodownload: Boolean): Single<Int>

    /**
     * Applies to every subscribed show at once; the Single emits the number of rows changed.
     */
    @Query("UPDATE show SET autodownload =:autodownload WHERE subscribed IS 1")
    fun setSubscribedShowsAutodownload(autodownload: Boolean): Single<Int>

}
