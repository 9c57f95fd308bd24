/*
 * Sends subscription changes and update requests to the subsync API, each tagged with revision
 * values read from the local revisions store. Every call first loads the stored revision for each
 * requested type, falling back to "initial" when loading fails or a type has no stored row. It
 * then flatMaps into the matching API call, and the server's UpdatesResponse reaches the caller
 * unchanged. Nothing here writes revisions back to the store.
 */
package com.global.subsync.api

import com.global.db.RevisionsEntity
import com.global.db.dao.RevisionsDao
import com.global.guacamole.data.bff.subsync.Revision
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.data.bff.subsync.RevisionsItem
import com.global.guacamole.data.bff.subsync.SubscriptionItem
import com.global.guacamole.data.bff.subsync.SubscriptionItems
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.data.bff.subsync.isAccountUpdatesSync
import com.global.guacamole.data.bff.subsync.isNotificationsSync
import io.reactivex.Single

interface SyncModel {

    fun updates(gigyaToken: String, revisionTypes: List<RevisionType>): Single<UpdatesResponse>

    fun subscribeTo(gigyaToken: String, type: RevisionType, showId: String): Single<UpdatesResponse>

    fun subscribeTo(gigyaToken: String, type: RevisionType, showsIds: List<String>): Single<UpdatesResponse>

    fun unsuscribeFrom(gigyaToken: String, type: RevisionType, showId: String): Single<UpdatesResponse>

    class Impl(
            private val api: Api,
            private val revisionsDao: RevisionsDao
    ) : SyncModel {

        // The request body reuses the UpdatesResponse type, holding the requested revisions split
        // into account-update and notification groups.
        override fun updates(gigyaToken: String, revisionTypes: List<RevisionType>): Single<UpdatesResponse> = createUpdatesBody(revisionTypes)
                .flatMap { api.subsync.updates(gigyaToken, it) }

        // The type's current revision value is read before the request, so the server receives the
        // client's revision together with the show id.
        override fun subscribeTo(gigyaToken: String, type: RevisionType, showId: String): Single<UpdatesResponse> = getRevisionValue(type).flatMap { api.subsync.subscribe(gigyaToken, SubscriptionItem(it, showId)) }

        override fun subscribeTo(gigyaToken: String, type: RevisionType, showsIds: List<String>): Single<UpdatesResponse> = getRevisionValue(type).flatMap { api.subsync.subscribe(gigyaToken, SubscriptionItems(it, showsIds)) }

        override fun unsuscribeFrom(gigyaToken: String, type: RevisionType, showId: String): Single<UpdatesResponse> = getRevisionValue(type).flatMap { api.subsync.unsubscribe(gigyaToken, SubscriptionItem(it, showId)) }

        private fun createUpdatesBody(types: List<RevisionType>): Single<UpdatesResponse> {
            // A revision that passes neither filter is sent in neither group; one that passes both
            // is sent in both.
            return getRevisions(types).map {
                UpdatesResponse(RevisionsItem(it.filter(Revision::isAccountUpdatesSync)),
                        RevisionsItem(it.filter(Revision::isNotificationsSync)))
            }
        }

        private fun getRevisions(types: List<RevisionType>): Single<List<Revision>> = revisionsDao.loadRevisions(types.map { it.name })
                .onErrorReturnItem(types.createInitialRevisions())
                .map { types.createInitialRevisions(it) }
                .map { entities -> entities.map { Revision(RevisionType.valueOf(it.type), it.value) } }

        // Same fallback as getRevisions, for one type; only the value string is passed on.
        private fun getRevisionValue(type: RevisionType) = revisionsDao.loadRevision(type.name)
                .onErrorReturnItem(type.createInitialRevision())
                .map { it.value }

        // Stored revision for each type, or the initial one when none is stored
        private fun List<RevisionType>.createInitialRevisions(revisions: List<RevisionsEntity>? = emptyList()): List<RevisionsEntity> =
                revisions?.map { it.type to it }?.toMap()
                        .let { iRevisions -> map { iRevisions?.get(it.name) ?: it.createInitialRevision() } }

        // Keyed by the enum constant name, the same key the DAO lookups use.
        private fun RevisionType.createInitialRevision() = RevisionsEntity(name, "initial")
    }
}
