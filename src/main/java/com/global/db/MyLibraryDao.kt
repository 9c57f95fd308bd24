/*
 * Room DAO with one read joining shows, their episodes and cmsShows on showId, giving one
 * ShowDownload row per episode.
 */
package com.global.db

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Single

@Dao
interface MyLibraryDao {

    //Get Download Models
    @Query("SELECT shows.showId, shows.showImage, shows.showTitle, episodes.downloadState, " +
            "episodes.title, episodes.parentShowImageUrl, episodes.episodeId, cmsShows.showUrl, cmsShows.imageUrl " +
            "FROM shows INNER JOIN episodes ON shows.showId = episodes.fkShowId " +
            "INNER JOIN cmsShows ON shows.showId = cmsShows.showId " +
            "WHERE shows.showId IN (:scheduleShowIds)")
    /**
     * Inner joins drop shows that lack a cmsShows row or any episode.
     */
    fun loadEpisodesByScheduleShowsIds(scheduleShowIds: MutableList<String>): Single<List<ShowDownload>>

}
