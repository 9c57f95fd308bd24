/*
 * Room row recording one episode's playback position and duration, keyed by episodeId.
 */
package com.global.db

import androidx.room.Entity

@Entity(tableName = "episode_positions", primaryKeys = ["episodeId"])
data class EpisodePositionEntity(
    val episodeId: String,
    val episodePosition: Long,
    val episodeDuration: Long
)
