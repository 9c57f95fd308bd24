/*
 * Wraps each sync-service call in the same pipeline: fetch the user's token, call the sync model
 * with it, and on success log the response and pass its grouped data to the revision dispatch
 * manager before the caller receives it. Errors go to the crash logger and the log, labelled with
 * the calling method's name. Only sync turns a failure into an empty response; the subscribe and
 * unsubscribe calls pass the error on to the caller.
 */
package com.global.subsync.sync

import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.data.bff.subsync.parseToGroupedData
import com.global.guacamole.types.Logger
import com.global.subsync.api.SyncModel
import com.global.subsync.revision.RevisionDispatchManager
import com.global.user.models.ISignInUserModel
import io.reactivex.Single
import io.reactivex.functions.Consumer

interface SyncManager {

    fun subscribeTo(type: RevisionType, showId: String): Single<UpdatesResponse>

    fun subscribeTo(type: RevisionType, showsIds: List<String>): Single<UpdatesResponse>

    fun sync(revisionTypes: List<RevisionType>): Single<UpdatesResponse>

    fun unsuscribeFrom(type: RevisionType, showId: String): Single<UpdatesResponse>

    class Impl(
        private val syncModel: SyncModel,
        private val revisionDispatchManager: RevisionDispatchManager,
        private val signInUserModel: ISignInUserModel,
        private val crashlyticsLogger: CrashlyticsLogger
    ) : SyncManager {

        // Shared by all four calls; in RxJava 2 an exception thrown here, for example by dispatch,
        // becomes an error of the Single and reaches the doOnError handlers.
        private val onSuccess = Consumer<UpdatesResponse> {
            LOG.d("$it")
            revisionDispatchManager.dispatch(it.parseToGroupedData())
        }

        // Callers never see an error here: after logging, UpdatesResponse.EMPTY is emitted, which
        // is also what a failed dispatch yields.
        override fun sync(revisionTypes: List<RevisionType>): Single<UpdatesResponse> {
            // A token failure skips the model call and onSuccess and goes straight to the error
            // path.
            return signInUserModel.getGigyaToken()
                .flatMap { syncModel.updates(it, revisionTypes) }
                .doOnSuccess(onSuccess)
                .doOnError { onError("sync", it) }
                .onErrorReturnItem(UpdatesResponse.EMPTY)
        }

        override fun subscribeTo(type: RevisionType, showId: String): Single<UpdatesResponse> {
            return signInUserModel.getGigyaToken()
                .flatMap { syncModel.subscribeTo(it, type, showId) }
                .doOnSuccess(onSuccess)
                .doOnError { onError("subscribeTo", it) }
        }

        override fun subscribeTo(type: RevisionType, showsIds: List<String>): Single<UpdatesResponse> {
            return signInUserModel.getGigyaToken()
                .flatMap { syncModel.subscribeTo(it, type, showsIds) }
                .doOnSuccess(onSuccess)
                .doOnError { onError("subscribeTo", it) }
        }

        override fun unsuscribeFrom(type: RevisionType, showId: String): Single<UpdatesResponse> {
            return signInUserModel.getGigyaToken()
                .flatMap { syncModel.unsuscribeFrom(it, type, showId) }
                .doOnSuccess(onSuccess)
                .doOnError { onError("unsubscribeFrom", it) }
        }

        private fun onError(methodName: String, error: Throwable) {
            crashlyticsLogger.logException(error)
            LOG.e("Error on calling $methodName method: $error")
        }
    }

    companion object {
        val LOG = Logger.FACTORY.create(SyncManager::class)
    }
}
