package com.global.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

/**
 * The data access object for the Revisions.
 */
@Dao
interface RevisionsDao {

    /**
     * Select the revisions from the table.
     * [types] types of content to return
     *
     * @return the revisions
     */
    @Query("SELECT * FROM revisions WHERE type IN (:types)")
    fun loadRevisions(types: List<String>): Single<List<RevisionsEntity>>
    /**
     * Errors when no revision of this type is stored.
     */
    @Query("SELECT * FROM revisions WHERE type = :type")
    fun loadRevision(type: String): Single<RevisionsEntity>

    /**
     * Replace on conflict makes this an upsert keyed on the table's primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveRevision(revision: RevisionsEntity)
}
