/*
 * Copies downloaded episodes from the legacy downloads storage into the catchup episodes table as
 * a WorkManager job. The input data maps each legacy schedule show id to a new show id: the keys
 * choose which downloads to load, and the values become each saved episode's show id. Success and
 * failure go to catchup analytics.
 */
package com.global.catchup.db.migration.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.global.catchup.CatchUpAnalytics
import com.global.db.CatchupEpisodeEntity
import com.global.db.ShowDownload
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.types.Logger
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject

class MigrateEpisodesWorker(context: Context, params: WorkerParameters) :
    RxWorker(context, params), KoinComponent {

    companion object {
        private val LOG = Logger.FACTORY.create("MIG-", MigrateEpisodesWorker::class)
    }

    override fun createWork(): Single<Result> {
        val analytics: CatchUpAnalytics by inject()
        val downloadsModel: IDownloadsModel by inject()
        val catchupEpisodesDao: CatchupEpisodesDao by inject()
        // Keys are legacy schedule show ids, values the show ids to store with the migrated episodes
        val convertedIdsMap = inputData.keyValueMap
        // Keeps only the keys, so {"12" to "abc"} gives ["12"].
        val showIds = convertedIdsMap.toList().map { it.first }

        return downloadsModel.getDownloadedEpisodes(showIds)
            .doOnSuccess { LOG.d("Retrieved ${it.size} downloaded episodes from the legacy table") }
            .map { catchupEpisodesDao.convertToCatchupEpisodesList(it, convertedIdsMap) to it }
            .doOnSuccess { LOG.i("Migrated ${it.first.size} episodes to the new catchup episodes table") }
            .map { Result.success() }
            .doOnSuccess { analytics.migrationSuccess() }
            .doOnError { analytics.migrationError(it.message) }
    }

    private fun CatchupEpisodesDao.convertToCatchupEpisodesList(
        episodes: List<ShowDownload>,
        convertedIdsMap: Map<String, Any>
    ): List<Long> {
        val episodesList: MutableList<CatchupEpisodeEntity> = mutableListOf()
        episodes.forEach { download ->
            episodesList.addAll(
                listOf(
                    CatchupEpisodeEntity(
                        episodeId = download.episode.episodeId,
                        showId = convertedIdsMap[download.show.scheduleShowId.toString()] as String,
                        startDate = download.episode.airtime,
                        fileRemoteUrl = download.episode.remoteUrl,
                        filePath = download.episode.filePath,
                        downloadManagerId = download.episode.downloadManagerId,
                        downloadState = download.episode.downloadState,
                        downloadDate = download.episode.downloadTime
                    )
                )
            )
        }
        // Saves the whole list in one call.
        return saveEpisodes(episodesList)
    }
}
