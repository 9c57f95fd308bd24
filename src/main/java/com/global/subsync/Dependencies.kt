/*
 * Registers the sync object graph with Koin as singletons: Api and SyncModel feed SyncManager, and
 * RevisionUpdatingStore feeds RevisionDispatchManager, which SyncManager also takes. Each
 * definition is built on first request and then reused, so all consumers share one instance per
 * container.
 */
package com.global.subsync

import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.db.dao.RevisionsDao
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.subsync.api.Api
import com.global.subsync.api.SyncModel
import com.global.subsync.revision.RevisionDispatchManager
import com.global.subsync.revision.RevisionUpdatingStore
import com.global.subsync.sync.SyncManager
import com.global.subsync.sync.SyncWorkerManager
import com.global.user.models.ISignInUserModel

import org.koin.dsl.module

val subsyncModule = module {
    // BffApiFactory must come from another loaded module; otherwise Koin throws when Api is first
    // requested.
    single<Api> { Api.Impl(get<BffApiFactory>()) }

    single<RevisionUpdatingStore> { RevisionUpdatingStore.Impl() }

    single<RevisionDispatchManager> {
        val store = get<RevisionUpdatingStore>()
        val dao = get<RevisionsDao>()
        RevisionDispatchManager.Impl(
            store,
            dao
        )
    }

    single<SyncModel> {
        val api = get<Api>()
        val dao = get<RevisionsDao>()
        SyncModel.Impl(api, dao)
    }

    // Resolving SyncManager first builds SyncModel, Api, RevisionDispatchManager and
    // RevisionUpdatingStore if they don't exist yet.
    single<SyncManager> {
        val syncModel = get<SyncModel>()
        val revisionManger = get<RevisionDispatchManager>()
        val signInUserModel = get<ISignInUserModel>()
        val crashlyticsLogger = get<CrashlyticsLogger>()

        SyncManager.Impl(
            syncModel = syncModel,
            revisionDispatchManager = revisionManger,
            signInUserModel = signInUserModel,
            crashlyticsLogger = crashlyticsLogger
        )
    }

    // Koin infers what get() resolves from the SyncWorkerManager constructor's parameter type.
    single<ISyncWorkerManager> { SyncWorkerManager(get()) }
}
