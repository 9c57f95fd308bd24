/*
 * Wraps a PodcastModel as a PODCAST stream, defaulting to REMOTE origin.
 */
package com.global.guacamole.playback.streams

data class PodcastStreamModel(
    val model: PodcastModel,
    private val playbackOrigin: AudioPlaybackOrigin = AudioPlaybackOrigin.REMOTE
) : StreamModel<PodcastModel>(model, StreamType.PODCAST, playbackOrigin)
