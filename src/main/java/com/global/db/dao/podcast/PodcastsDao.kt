package com.global.db.dao.podcast

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.global.db.CompletedDownload
import com.global.db.EpisodeDownloadSummary
import com.global.db.PodcastEpisodesEntity
import com.global.db.PodcastShowsEntity
import com.global.db.PodcastShowsSummary
import com.global.db.ShowDownload
import com.global.db.ShowDownloadsSummary
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.Date

@Dao
abstract class PodcastsDao {

    /**
     * Given a [show] insert it into the db if not already present.
     * Otherwise, update the existing database record.
     *
     */
    open fun insertOrUpdate(show: PodcastShowsEntity) {
        // A missing show makes the Single fail, and that failure is what switches the update path
        // over to an insert.
        loadShowById(show.showId)
                .subscribeOn(Schedulers.io())
                .map { it.pkId }
                .map { pk -> update(show.copy(pkId = pk)) }
                .onErrorReturn { insert(show).toInt() }
                .subscribe()
    }

    /** Wrapper around [update] with [PodcastShowsEntity] params, as a [Single] */
    fun updateAsSingle(vararg shows: PodcastShowsEntity): Single<Int> = Single.fromCallable { update(*shows) }

    /** Wrapper around [insert] with a single [PodcastShowsEntity] param, as a [Single] */
    private fun insertAsSingle(show: PodcastShowsEntity): Single<Long> = Single.fromCallable { insert(show) }

    /**
     * Lets the episode insert sit inside the zip chain so it runs only after both primary keys are
     * known.
     */
    private fun insertAsSingle(episode: PodcastEpisodesEntity): Single<Long> = Single.fromCallable { insert(episode) }

    /**
     * Given a [show] and an [episode], find their respective ids, pair them with the episode and then
     * insert into the episodes table.
     *
     */
    open fun insert(show: PodcastShowsEntity, episode: PodcastEpisodesEntity) {

        // insert or fetch the ids
        val showPkSingle = loadShowById(show.showId)
                .subscribeOn(Schedulers.io())
                .map { it.pkId }
                .onErrorResumeNext { insertAsSingle(show) }

        // an episode not found in the database gets a primary key of 0
        val episodePkSingle = loadEpisodeById(episode.episodeId)
                .map { it.pkEpisodeId }
                .onErrorResumeNext { Single.just(0L) }

        // Both lookups must finish before the insert, so the episode row carries the show's
        // primary key whether that key was found or just created.
        Single.zip(showPkSingle, episodePkSingle, BiFunction<Long, Long, PodcastEpisodesEntity> { showPk, episodePk ->
            episode.copy(pkEpisodeId = episodePk, fkShowId = showPk)
        })
                .flatMap { insertAsSingle(it) }
                .subscribe()
    }

    /**
     * Given an [showId], retrieve all of the matching podcast episodes and set them all to be seen (that is,
     * marked as listened), and insert that as a database update.
     *
     */
    open fun setAllEpisodesAsSeen(showId: String) {
        // The episodes table is keyed by the show's primary key, not by its string id, so the show
        // is looked up first; when no show is found the Single fails and nothing is updated.
        loadShowById(showId).toMaybe().onErrorComplete()
                .flatMapCompletable {
                    // The primary key is passed as text because the update query takes a String
                    // parameter.
                    setAllPodcastEpisodesAsSeen(it.pkId.toString())
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * Given the primary key [fkShowId] of a show, set all of its podcast episodes to be seen (that is,
     * marked as listened).
     *
     */
    @Query("UPDATE $TABLE_PODCAST_EPISODES SET SEEN = 1 WHERE FK_SHOW_ID = :fkShowId")
    abstract fun setAllPodcastEpisodesAsSeen(fkShowId: String): Completable


    /**
     * Return all shows that are subscribed to, and the number of unseen podcast episodes for each, as a
     * [Flowable]. (since it is updateable)
     *
     */
    @Query(LOAD_MY_LIBRARY_PODCASTS)
    abstract fun loadSubscribedShowsAsFlowable(): Flowable<List<PodcastShowsSummary>>


    /**
     * Return all shows that are subscribed to, and the number of unseen podcast episodes for each.
     *
     */
    @Query(
            """
                $LOAD_MY_LIBRARY_PODCASTS
            """
    )
    /**
     * This reuses the library query, so the showType argument is never bound in the SQL and does
     * not filter the rows.
     */
    abstract fun loadShowDownloadsSummaryAsFlowable(showType: ShowType):
            Flowable<List<ShowDownloadsSummary>>

    /**
     * Retrieve a specific show using the unique show id (that is, its string uuid)
     *
     * @throws EmptyResultSetException if nothing matching the provided [showId] is found
     */
    @Query("SELECT * FROM $TABLE_PODCAST_SHOWS WHERE SHOW_ID = :showId")
    abstract fun loadShowById(showId: String): Single<PodcastShowsEntity>

    /**
     * Retrieve a specific show using the unique show href (that is, the permalink)
     *
     * @throws EmptyResultSetException if nothing matching the provided [href] is found
     */
    @Query("SELECT * FROM $TABLE_PODCAST_SHOWS WHERE HREF = :href")
    abstract fun loadShowByHref(href: String): Single<PodcastShowsEntity>

    /**
     * Retrieve a specific episode using the unique episode id (that is, its string uuid)
     *
     * @throws EmptyResultSetException if nothing matching the provided [episodeId] is found
     */
    @Query("SELECT * FROM $TABLE_PODCAST_EPISODES WHERE EPISODE_ID = :episodeId")
    abstract fun loadEpisodeById(episodeId: String): Single<PodcastEpisodesEntity>

    /** Provides a single show, with all the episodes under it */
    @Transaction
    @Query("SELECT * FROM $TABLE_PODCAST_SHOWS WHERE HREF = :href")
    abstract fun loadShowAndEpisodesByShowHref(href: String): Single<List<ShowDownload>>

    /** Get the podcast associated for the corresponding [episodeId] */
    @Query(
            """
            SELECT podcast_episodes.EPISODE_ID as EPISODE_ID, shows.PK_SHOW_ID 
            FROM $TABLE_PODCAST_EPISODES as podcast_episodes,  $TABLE_PODCAST_SHOWS as shows
            WHERE podcast_episodes.FK_SHOW_ID = shows.PK_SHOW_ID AND EPISODE_ID = :episodeId"""
    )
    /**
     * Only EPISODE_ID and PK_SHOW_ID are selected, so any other show fields are not filled from
     * this query.
     */
    abstract fun loadShowByEpisodeId(episodeId: String): Single<PodcastShowsEntity>


    /** Insert the given [show] into the corresponding table, returning the row of that insertion */
    @Insert
    abstract fun insert(show: PodcastShowsEntity): Long

    /** Update the given [shows] in the corresponding table, returning how many rows of updates were made */
    @Update(onConflict = OnConflictStrategy.FAIL)
    abstract fun update(vararg shows: PodcastShowsEntity): Int

    /** Insert the given [episode] into the corresponding table, returning the row of that insertion */
    @Insert
    abstract fun insert(episode: PodcastEpisodesEntity): Long

    /** Delete the given [episode] from the corresponding table */
    @Delete
    abstract fun deleteEpisode(episode: PodcastEpisodesEntity)

    /**
     * One statement stores the download manager id, the state and the time together, so a row
     * never holds a new id with an old state.
     */
    @Query("UPDATE $TABLE_PODCAST_DOWNLOADS SET DOWNLOAD_MANAGER_ID = :downloadManagerId, STATE = :state, DOWNLOAD_TIME = :downloadTime WHERE FK_EPISODE_ID = :episodeId")
    abstract fun updateDownloadId(episodeId: String, downloadManagerId: Long, @State state: Int, downloadTime: Date)

    /**
     * Returns null instead of throwing when no download row matches the episode.
     */
    @Query("SELECT * FROM $TABLE_PODCAST_DOWNLOADS WHERE FK_EPISODE_ID = :episodeId")
    abstract fun loadByEpisodeId(episodeId: String): PodcastEpisodesEntity?

    @Query("SELECT * FROM $TABLE_PODCAST_EPISODES WHERE EPISODE_ID = :episodeId")
    abstract fun loadByEpisodeIdAsFlowableList(episodeId: String): Flowable<List<PodcastEpisodesEntity>>

    /**
     * Rows in state none are left out, and the newest downloads come first.
     */
    @Query(
            "SELECT * FROM $TABLE_PODCAST_DOWNLOADS" +
                    " WHERE FK_SHOW_ID = :showId AND STATUS = $TABLE_SYSTEM_DOWNLOADS.STATUS AND STATE != $downloadStateNone ORDER BY DOWNLOAD_TIME DESC"
    )
    /**
     * The showId argument is compared with FK_SHOW_ID, so callers pass the show's primary key as
     * text.
     */
    abstract fun loadEpisodeDownloadsByShowIdAsFlowable(showId: String): Flowable<List<PodcastEpisodesEntity>>

    /**
     * Emits again each time the downloads table changes, holding every download in the given
     * state.
     */
    @Query("SELECT * FROM $TABLE_PODCAST_DOWNLOADS WHERE STATE = :state")
    abstract fun loadEpisodeDownloadSummaryByDownloadState(state: Int): Flowable<List<EpisodeDownloadSummary>>

    /**
     * Only video downloads match, and the Maybe completes empty when none does.
     */
    @Query("SELECT * FROM $TABLE_PODCAST_DOWNLOADS WHERE STATUS = $TABLE_SYSTEM_DOWNLOADS.STATUS AND DOWNLOAD_MANAGER_ID=:downloadId AND MEDIA_TYPE = 'video'")
    abstract fun loadByDownloadId(downloadId: Long): Maybe<CompletedDownload>

    /**
     * Matched by download manager id, so every row sharing that id gets the new status.
     */
    @Query("UPDATE $TABLE_PODCAST_DOWNLOADS SET STATUS = :downloadState WHERE DOWNLOAD_MANAGER_ID = :downloadId")
    abstract fun updateDownloadState(downloadId: Long, downloadState: DownloadState)

    /**
     * These values are constants so they can be put into the query annotations.
     */
    companion object {

        // Downloads in this state are treated as never started and are filtered out of the
        // per-show list.
        const val downloadStateNone = 0

        /**
         * Gets all podcast shows the user is currently subscribed to, and counts the number of unseen podcast
         * episodes in each one.
         *
         * A UNION of two SQL sub-queries is being performed - one that returns only subscribed shows with at
         * least one unseen podcast episode (where the count number is retrieved using `COUNT(*)`), and one
         * that returns all podcast shows that we are subscribed to, regardless of whether there are any
         * episodes under it or not (where the count number is zero).
         *
         * The outer query groups the combined rows by show and keeps `MAX(EPISODES_COUNT)` for each, so
         * every subscribed show appears once, with a count of zero when it has no unseen episodes.
         */
        const val LOAD_MY_LIBRARY_PODCASTS = """
                SELECT PK_SHOW_ID, SCHEDULE_SHOW_ID, SHOW_ID, HREF, BRAND, TITLE, AUTHOR, SHOW_TYPE, IMAGE_URL, DESCRIPTION, CATEGORIES, IS_SUBSCRIBED, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM
                (
                SELECT shows.PK_SHOW_ID, shows.SCHEDULE_SHOW_ID, shows.SHOW_ID, shows.HREF, shows.BRAND, shows.TITLE, shows.AUTHOR, shows.SHOW_TYPE, shows.IMAGE_URL, shows.DESCRIPTION, shows.CATEGORIES, shows.IS_SUBSCRIBED, COUNT(*) AS EPISODES_COUNT
                    FROM episodes
                    INNER JOIN shows ON shows.PK_SHOW_ID=episodes.FK_SHOW_ID
                    WHERE episodes.SEEN = 0 AND shows.IS_SUBSCRIBED = 1
                    GROUP BY shows.PK_SHOW_ID
                UNION
                    SELECT shows.PK_SHOW_ID, shows.SCHEDULE_SHOW_ID, shows.SHOW_ID, shows.HREF, shows.BRAND, shows.TITLE, shows.AUTHOR, shows.SHOW_TYPE, shows.IMAGE_URL, shows.DESCRIPTION, shows.CATEGORIES, shows.IS_SUBSCRIBED, 0 AS EPISODES_COUNT
                    FROM shows
                    WHERE IS_SUBSCRIBED == 1
                )
                GROUP BY PK_SHOW_ID
            """
    }
}
