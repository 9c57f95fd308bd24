/*
 * Applies a batch of grouped revision data in two passes: each entry goes to the updater the
 * updating store returns for its sync type, then one revision id per sync type is saved through
 * the DAO.
 */
package com.global.subsync.revision

import com.global.db.RevisionsEntity
import com.global.db.dao.RevisionsDao
import com.global.guacamole.data.bff.subsync.RevisionGroupedDataType
import com.global.guacamole.data.bff.subsync.SyncType
import com.global.guacamole.data.bff.subsync.getRevisionType

interface RevisionDispatchManager {

    fun dispatch(revisionResult: List<RevisionGroupedDataType>)

    class Impl(
        private val revisionUpdatingStore: RevisionUpdatingStore,
        private val revisionsDao: RevisionsDao
    ) : RevisionDispatchManager {

        // If an updater throws, no revision id from the batch is saved.
        override fun dispatch(revisionResult: List<RevisionGroupedDataType>) = Unit.apply {

            getUpdatingResultsDictionary(revisionResult)

            updateRevisions(getRevisionsIdsDictionary(revisionResult))
        }

        // Runs the updater registered for each revision type; the collected results are not used further.
        private fun getUpdatingResultsDictionary(revisions: List<RevisionGroupedDataType>) {
            // A type with no updater in the store still gets an empty list, and nothing runs for
            // it.
            val updatingResultDictionary = hashMapOf<SyncType, MutableList<Boolean>>()
            revisions.forEach { revision ->
                if (!updatingResultDictionary.containsKey(revision.type)) {
                    updatingResultDictionary[revision.type] = mutableListOf()
                }
                revisionUpdatingStore.getRevisionUpdating(revision.type)?.run {
                    // Duplicate entries of one type each call update.
                    updatingResultDictionary[revision.type]?.add(update(revision.type, revision.groupedData))
                }
            }
        }

        private fun getRevisionsIdsDictionary(revisions: List<RevisionGroupedDataType>): HashMap<SyncType, String> {
            // Later entries overwrite earlier ones: (A, "r1") then (A, "r2") keeps only "r2" for
            // A.
            return hashMapOf<SyncType, String>().apply {
                revisions.forEach { revision ->
                    put(revision.type, revision.revisionId)
                }
            }
        }

        private fun updateRevisions(revisionIds: HashMap<SyncType, String>) {
            // HashMap order is unspecified, so types are saved in no fixed order.
            revisionIds.forEach { (syncType, revisionId) ->
                revisionsDao
                    .saveRevision(RevisionsEntity(syncType.getRevisionType().name, revisionId))
            }
        }
    }
}
