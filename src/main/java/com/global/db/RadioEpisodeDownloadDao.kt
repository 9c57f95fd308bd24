/*
 * Room DAO for downloaded radio shows and their episodes, stored in the shows and episode tables.
 * Reads come back as Single, Maybe or Flowable. The blocking insert and update methods are wrapped
 * in Single.fromCallable so they run only when subscribed. The combined insert(show, episode)
 * finds or creates the show's key, finds the episode's key, and inserts an episode copy that
 * carries both. Download progress is tracked by the download id: updateDownloadId stores it, and
 * later updates and lookups find the row by that id.
 */
package com.global.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Date

@Dao
abstract class RadioEpisodeDownloadDao {

    /**
     * Returns the row id Room assigns to the new show.
     */
    @Insert
    abstract fun insert(show: ShowsEntity): Long

    /**
     * Defers the blocking insert until subscription and emits the new row id.
     */
    private fun insertAsSingle(show: ShowsEntity): Single<Long> {
        return Single.fromCallable {
            insert(show)
        }
    }

    /**
     * Rows are matched by primary key; the result is how many rows changed.
     */
    @Update
    abstract fun update(vararg shows: ShowsEntity): Int

    fun updateAsSingle(vararg shows: ShowsEntity): Single<Int> {
        return Single.fromCallable {
            update(*shows)
        }
    }

    /**
     * Only after this has set downloadId can updateDownloadState and loadByDownloadId find the
     * episode.
     */
    @Query("UPDATE episode SET downloadId = :downloadManagerId, downloadState = :state, created_at = :downloadTime WHERE episodeId = :episodeId")
    abstract fun updateDownloadId(episodeId: String, downloadManagerId: Long, state: Int, downloadTime: Date)

    /**
     * If no episode has this downloadId, no row changes.
     */
    @Query("UPDATE episode SET downloadState = :downloadState WHERE downloadId = :downloadId")
    abstract fun updateDownloadState(downloadId: Long, downloadState: DownloadState)

    /**
     * Errors when no show has this showId; the combined insert relies on that error to decide to
     * insert the show.
     */
    @Query("SELECT * FROM shows WHERE showId = :showId")
    abstract fun loadShowById(showId: String): Single<ShowsEntity>

    /**
     * Runs blocking and returns null when no episode matches.
     */
    @Query("SELECT * FROM episode WHERE episodeId = :episodeId")
    abstract fun loadByEpisodeId(episodeId: String): EpisodesEntity?

    @Query("SELECT * FROM episode WHERE episodeId = :episodeId")
    abstract fun loadByEpisodeIdAsFlowableList(episodeId: String): Flowable<List<EpisodesEntity>>

    @Insert
    abstract fun insert(episode: EpisodesEntity): Long

    private fun insertAsSingle(episode: EpisodesEntity): Single<Long> {
        return Single.fromCallable {
            insert(episode)
        }
    }

    /**
     * The summary covers only episodes in the given download state.
     */
    @Query("SELECT downloadState, count(*) as count FROM episode WHERE downloadState = :state group by downloadState")
    abstract fun loadEpisodeDownloadSummaryByDownloadState(state: Int): Flowable<List<EpisodeDownloadSummary>>

    /**
     * Room re-emits the list whenever the episode table changes.
     */
    @Query("SELECT * FROM episode where showId = :showId")
    abstract fun loadEpisodeDownloadsByShowIdAsFlowable(showId: String): Flowable<List<EpisodesEntity>>

    /**
     * The row to delete is matched by the entity's primary key.
     */
    @Delete
    abstract fun deleteEpisode(episode: EpisodesEntity)

    /**
     * The left join with a having count above zero drops shows with no episodes; only shows of the
     * given showType are returned.
     */
    @Query("SELECT shows.pkId as showPkId, shows.showId, shows.title, shows.showType, shows.description, shows.episodeImage, shows.categories, count(episode.pkId) as downloadCount FROM shows left join episode on shows.showId = episode.showId WHERE shows.showType = :showType group by showId having count(episode.pkId) > 0 order by shows.pkId")
    abstract fun loadShowDownloadsSummaryAsFlowable(showType: ShowType): Flowable<List<ShowDownloadsSummary>>

    /**
     * An inner join, so a show with no episodes gives an empty list; there is one element per
     * episode.
     */
    @Query("SELECT shows.*, episode.* FROM shows JOIN episode on shows.showId = episode.showId where shows.href = :href")
    abstract fun loadShowAndEpisodesByShowHref(href: String): Single<List<ShowDownload>>

    @Query("SELECT * FROM shows WHERE href = :href")
    abstract fun loadShowByHref(href: String): Single<ShowsEntity>

    /**
     * Selects the show columns of the joined row and errors if no episode has this episodeId.
     */
    @Query("SELECT * FROM shows JOIN episode on shows.showId = episode.showId WHERE episode.episodeId = :episodeId")
    abstract fun loadShowByEpisodeId(episodeId: String): Single<ShowsEntity>

    @Query("SELECT * FROM episode WHERE episodeId = :episodeId")
    abstract fun loadEpisodeById(episodeId: String): Single<EpisodesEntity>

    /**
     * Completes empty when no episode carries this downloadId.
     */
    @Query("SELECT * FROM episode JOIN shows on episode.showId = shows.showId WHERE episode.downloadId = :downloadId")
    abstract fun loadByDownloadId(downloadId: Long): Maybe<CompletedDownload>

    /**
     * Returns before anything is written; the empty subscribe callbacks ignore both the result and
     * any error.
     */
    fun insert(show: ShowsEntity, episode: EpisodesEntity) {
        // Reuse the stored show's key, or insert the show when it is not stored yet
        val showSingle = loadShowById(show.showId)
            .subscribeOn(Schedulers.io())
            .map {
                // Only the show lookup is given the io scheduler.
                it.pkId
            }.onErrorResumeNext {
                // Any error, including a missing row, falls back to inserting the show; for
                // example, a new row id of 7 becomes the episode's fkShowId.
                insertAsSingle(show)
            }

        // Reuse the stored episode's key, or 0 to let the database generate one
        val episodeSingle = loadEpisodeById(episode.episodeId)
            .map { it.pkEpisodeId }
            .onErrorResumeNext {
                Single.just(0L)
            }

        // zip waits for both keys, then the episode is inserted with its key and with the show's
        // pkId as fkShowId.
        Single.zip(showSingle, episodeSingle, BiFunction { showId: Long, episodePkId: Long ->
            episode.copy(pkEpisodeId=episodePkId, fkShowId = showId)
        }).flatMap { insertAsSingle(it) }.subscribe({ }, { })
    }
}
