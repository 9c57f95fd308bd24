/*
 * Checks on the stream model held in a StreamIdentifier's id_2, which only the podcast and
 * catch-up kinds pass.
 */
@file:JvmName("StreamModelKt")

package com.global.guacamole.playback.streams

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

/**
 * Podcast is tried first, then catch-up; any other kind leaves origin null and gives false.
 */
fun StreamIdentifier<*>.isDownloaded(): Boolean {
    val streamModel = id_2 as? PodcastStreamModel
    val playbackOrigin = streamModel?.audioPlaybackOrigin ?: (id_2 as? CatchUpStreamModel)?.audioPlaybackOrigin

    return playbackOrigin == AudioPlaybackOrigin.LOCAL
}

/**
 * Any other kind yields a null id, which never equals the non-null episodeId.
 */
fun StreamIdentifier<*>.isStreamPlayingEpisode(episodeId: String): Boolean {
    val streamModel = id_2 as? PodcastStreamModel
    val streamId = streamModel?.model?.id ?: (id_2 as? CatchUpStreamModel)?.model?.id

    return streamId == episodeId
}
