package com.global.subsync.revision

import com.global.guacamole.data.bff.subsync.SyncType
import java.util.concurrent.ConcurrentHashMap

/**
 * Which [RevisionUpdating] handles each sync type; a later registration for a type replaces the
 * earlier one.
 */
interface RevisionUpdatingStore {

    fun register(syncType: SyncType, revisionUpdating: RevisionUpdating)

    /**
     * Null when nothing is registered for the type, so callers have to handle that case.
     */
    fun getRevisionUpdating(syncType: SyncType): RevisionUpdating?

    class Impl : RevisionUpdatingStore {

        // Registered on the main thread at start, read by the sync worker's thread.
        private val updatings = ConcurrentHashMap<SyncType, RevisionUpdating>()

        override fun register(syncType: SyncType, revisionUpdating: RevisionUpdating) {
            updatings[syncType] = revisionUpdating
        }

        // A lookup sees every registration that has completed, even from another thread.
        override fun getRevisionUpdating(syncType: SyncType): RevisionUpdating? = updatings[syncType]
    }
}
