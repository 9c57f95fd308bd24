/*
 * Room row holding one episode's saved playback position and duration, keyed uniquely by
 * episodeId.
 */
package com.global.db

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "episodePositions",
    primaryKeys = ["episodeId"],
    indices = [Index(value = ["episodeId"], unique = true)]
)
data class RadioEpisodePosition (
    val episodeId: String,
    val episodePosition: Long,
    val episodeDuration: Long
)
