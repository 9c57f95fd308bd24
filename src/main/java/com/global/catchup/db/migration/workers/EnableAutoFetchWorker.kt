/*
 * WorkManager job that starts automatic fetching through the injected sync manager only while a
 * user is signed in.
 */
package com.global.catchup.db.migration.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.user.models.ISignInUserModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class EnableAutoFetchWorker(context: Context, params: WorkerParameters) :
    Worker(context, params), KoinComponent {
    override fun doWork(): Result {
        val syncWorkerManager: ISyncWorkerManager by inject()
        val signInUserModel: ISignInUserModel by inject()
        if (signInUserModel.isSignedIn()) {
            syncWorkerManager.startAutoFetch()
        }
        // Succeeds even when signed out, so WorkManager never retries this job.
        return Result.success()
    }
}
