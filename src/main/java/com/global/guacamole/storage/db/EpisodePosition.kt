/*
 * Holds an episode's playback progress alongside its total duration.
 */
package com.global.guacamole.storage.db

data class EpisodePosition(val progress: Long, val duration: Long)
