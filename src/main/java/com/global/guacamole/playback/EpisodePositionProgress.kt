/*
 * Holds an episode id paired with an integer progress value.
 */
package com.global.guacamole.playback

data class EpisodePositionProgress(val episodeId: String, val progress: Int)
