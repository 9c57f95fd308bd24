/*
 * Background WorkManager job that deletes the downloads of expired catch-up episodes. createWork
 * chains one Single: load the expired episodes, log, turn them into episode ids, delete those as
 * radio downloads, then emit success. A load error is logged and passed on as the Single's error.
 */
package com.global.catchup.expire.workers

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.types.Logger

import io.reactivex.Single

import org.koin.core.KoinComponent
import org.koin.core.inject

class DeleteExpiredEpisodesWorker(
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params), KoinComponent {

    companion object {
        val LOG = Logger.FACTORY.create(DeleteExpiredEpisodesWorker::class)
    }

    override fun createWork(): Single<Result> {
        // Both models come lazily from Koin, so each is resolved on first use inside this call.
        val model by inject<CatchupSubscriptionsModel>()
        val downloadsModel by inject<IDownloadsModel>()

        return model.loadExpiredEpisodes()
                .doOnSubscribe { LOG.d("Starting delete expirate episodes worker") }
                .doOnSuccess { LOG.d("Deleting ${it.size} expired episodes") }
                .doOnError { LOG.e("Error recovering expired catchup episodes", it) }
                .map {
                    val expiredIds = it.map { it.episodeId }
                    downloadsModel.deleteAll(expiredIds, ShowType.RADIO)
                }
                .map { Result.success() }
    }
}
