package com.global.subsync.revision

import com.global.guacamole.data.bff.subsync.SyncType

/**
 * Applies the synced data of the sync types it registers for in [RevisionUpdatingStore].
 */
interface RevisionUpdating {

    /**
     * Expected to add itself to RevisionUpdatingStore for each sync type it handles.
     */
    fun register()

    /** Returns whether the data was applied. */
    fun update(syncType: SyncType, data: List<HashMap<String, Any>>): Boolean
}
