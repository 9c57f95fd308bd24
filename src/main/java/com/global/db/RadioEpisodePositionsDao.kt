/*
 * Room DAO for saved playback positions. The update queries change only an existing row, so a row
 * must be inserted first.
 */
package com.global.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface RadioEpisodePositionsDao {

    /**
     * Uses the default conflict strategy, so inserting an episodeId that is already stored fails.
     */
    @Insert
    fun insert(subscription: RadioEpisodePosition)

    /**
     * The list holds at most one row because episodeId is the primary key.
     */
    @Query("SELECT * FROM episodePositions where episodeId = :episodeId")
    fun loadPositionByEpisodeId(episodeId: String): Flowable<List<RadioEpisodePosition>>

    @Delete
    fun delete(subscription: RadioEpisodePosition)

    @Query("UPDATE episodePositions SET episodePosition = :position where episodeId = :episodeId")
    fun updatePosition(episodeId: String, position: Long)

    @Query("UPDATE episodePositions SET episodeDuration = :duration where episodeId = :episodeId")
    fun updateDuration(episodeId: String, duration: Long)
}
