/*
 * Holds an episode id paired with its duration as a Long.
 */
package com.global.guacamole.playback

data class EpisodeProgress(val episodeId: String, val duration: Long)
