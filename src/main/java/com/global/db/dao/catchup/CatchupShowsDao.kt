/*
 * Room DAO for catch-up shows. It saves subscriptions, toggles autodownload and builds the library
 * and autodownload summaries. Subscriptions are saved one at a time through insertOrUpdate, which
 * keeps a show's stored autodownload choice when the row already exists. The library query merges
 * three row sets per show and keeps the largest unseen-episode count. As a result, a show is
 * listed if it has live episodes or is subscribed.
 */
package com.global.db.dao.catchup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.global.db.CatchupAutodownloadSummary
import com.global.db.CatchupShowEntity
import com.global.db.CatchupShowSummary
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface CatchupShowsDao {
    companion object {
        /**
         * Unions three sets: shows with unseen live episodes and their count, shows with any live
         * episode at count 0, and subscribed shows at count 0. Grouping by SHOW_ID with MAX leaves
         * one row per show with the real unseen count. For example, a subscribed show with 3
         * unseen live episodes yields rows 3, 0 and 0, and ends up with 3. A show with no live or
         * unseen episodes that is not subscribed is absent.
         */
        const val LOAD_MY_LIBRARY_SHOWS_QUERY = """
            SELECT SHOW_ID, TITLE, DESCRIPTION, IMAGE_URL, BRAND, STATION_NAME, IS_SUBSCRIBED, AUTODOWNLOAD, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM
            (
                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, COUNT(*) AS EPISODES_COUNT
                FROM catchup_episodes
                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID
                WHERE catchup_episodes.SEEN = 0 AND datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || :daysToExpire || ' day')
                GROUP BY catchup_shows.SHOW_ID
           UNION
                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT
                FROM catchup_episodes
                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID
                WHERE datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || :daysToExpire || ' day')
                GROUP BY catchup_shows.SHOW_ID
           UNION
                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT
                FROM catchup_shows
                WHERE IS_SUBSCRIBED == 1
            )
        GROUP BY SHOW_ID
        ORDER BY TITLE
    """
    }

    /**
     * Uses Room's default ABORT conflict strategy, so inserting an existing show_id fails;
     * insertOrUpdate checks for the row first.
     */
    @Insert
    fun insertShow(show: CatchupShowEntity): Long

    @Update
    fun updateShow(show: CatchupShowEntity): Int

    @Update
    fun updateShowList(showList: List<CatchupShowEntity>): Int

    /**
     * The lookup and the write share one transaction, so no other write can land between them. An
     * existing row is overwritten by item, except autoDownload, which keeps its stored value.
     */
    @Transaction
    fun insertOrUpdate(item: CatchupShowEntity) {
        // check item by id. If it exists, update otherwise insert
        getShowById(item.showId)?.let {
            updateShow(item.copy(autoDownload = it.autoDownload))
        } ?: run {
            insertShow(item)
        }
    }

    fun saveSubscriptions(subscriptions: List<CatchupShowEntity>) {
        subscriptions.forEach { insertOrUpdate(it) }
    }

    @Query(
        "SELECT * FROM catchup_shows " +
                "WHERE catchup_shows.show_id = :showId"
    )
    fun loadShowByShowId(showId: String): Single<CatchupShowEntity>

    @Query(
            "SELECT * FROM catchup_shows " +
                    "WHERE catchup_shows.show_id = :showId"
    )
    fun loadShowByShowIdAsFlowable(showId: String): Flowable<CatchupShowEntity>

    @Query(
        "SELECT * FROM catchup_shows " +
                "INNER JOIN catchup_episodes " +
                "ON catchup_shows.show_id = catchup_episodes.show_id WHERE catchup_episodes.id = :episodeId"
    )
    fun loadShowByEpisodeId(episodeId: String): Single<CatchupShowEntity>

    @Query(LOAD_MY_LIBRARY_SHOWS_QUERY)
    fun loadMyLibraryShowsAsFlowable(daysToExpire: Int): Flowable<List<CatchupShowSummary>>

    @Query(LOAD_MY_LIBRARY_SHOWS_QUERY)
    fun loadMyLibraryShowsAsSingle(daysToExpire: Int): Single<List<CatchupShowSummary>>

    /**
     * Lists only subscribed shows, sorted by title, without counting any episodes.
     */
    @Query("SELECT DISTINCT SHOW_ID, TITLE, DESCRIPTION, IMAGE_URL, BRAND, STATION_NAME, IS_SUBSCRIBED, AUTODOWNLOAD, '0' AS EPISODES_COUNT FROM catchup_shows WHERE catchup_shows.is_subscribed = 1 ORDER BY catchup_shows.title")
    fun loadSubscribedShowsAsFlowable(): Flowable<List<CatchupShowSummary>>

    /**
     * A synchronous, nullable lookup; insertOrUpdate treats null as the signal to insert.
     */
    @Query("SELECT * FROM catchup_shows WHERE SHOW_ID = :showId")
    fun getShowById(showId: String) : CatchupShowEntity?

    @Query(
        "UPDATE catchup_shows SET autodownload = :autodownload " +
                "WHERE catchup_shows.show_id = :showId"
    )
    /**
     * Applies to the given show whether or not it is subscribed; the Single emits the number of
     * rows changed.
     */
    fun setSubscribedShowAutodownload(showId: String, autodownload: Boolean): Single<Int>

    @Query(
        "UPDATE catchup_shows SET autodownload = :autodownload " +
                "WHERE catchup_shows.is_subscribed = 1"
    )
    /**
     * Changes only subscribed shows, so unsubscribed shows keep their current setting.
     */
    fun setSubscribedShowsAutodownload(autodownload: Boolean): Single<Int>

    /**
     * Marking every episode seen drops this show's unseen count in the library query to 0.
     */
    @Query("UPDATE catchup_episodes SET seen = 1 WHERE catchup_episodes.show_id = :showId")
    fun setAllEpisodesAsSeen(showId: String)

    /**
     * Runs synchronously on the caller's thread. new_episodes_count is always 0 here and is not
     * counted.
     */
    @Query("SELECT " +
            "catchup_shows.show_id AS show_id, " +
            "0 AS new_episodes_count, " +
            "catchup_shows.title AS show_title, " +
            "catchup_shows.image AS show_image, " +
            "catchup_shows.station_name AS show_station " +
            "FROM catchup_shows " +
            "WHERE catchup_shows.autodownload = 1")
    fun loadAutodownloadsShowsSummary(): List<CatchupAutodownloadSummary>
}
