/*
 * Room DAO that keeps a saved playback position and duration per episode in episode_positions. The
 * load query returns a Flowable, which Room re-emits whenever the table changes. Insert replaces a
 * conflicting row, while the two updates change one column of a row that already exists.
 */
package com.global.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.global.db.EpisodePositionEntity
import io.reactivex.Flowable

@Dao
interface EpisodePositionsDao {
    @Query("SELECT * FROM episode_positions WHERE episode_positions.episodeId = :episodeId")
    fun loadPositionByEpisodeId(episodeId: String): Flowable<List<EpisodePositionEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subscription: EpisodePositionEntity)

    /**
     * Changes nothing if no row has this episodeId, so insert must run first.
     */
    @Query("UPDATE episode_positions SET position=:position WHERE episodeId = :episodeId")
    fun updatePosition(episodeId: String, position: Long)

    @Query("UPDATE episode_positions SET duration=:duration WHERE episodeId = :episodeId")
    fun updateDuration(episodeId: String, duration: Long)

    @Delete()
    fun delete(subscription: EpisodePositionEntity)
}
