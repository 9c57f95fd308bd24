/*
 * Room DAO that reads and saves revision rows by their type.
 */
package com.global.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.global.db.RevisionsEntity
import io.reactivex.Single

@Dao
interface RevisionsDao {

    @Query("SELECT * FROM revisions WHERE revisions.type IN (:types)")
    fun loadRevisions(types: List<String>) : Single<List<RevisionsEntity>>

    /**
     * With no matching row, Room's Single fails with an error instead of emitting null.
     */
    @Query("SELECT * FROM revisions WHERE revisions.type = :type LIMIT 1")
    fun loadRevision(type: String) : Single<RevisionsEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveRevision(revision: RevisionsEntity)
}
