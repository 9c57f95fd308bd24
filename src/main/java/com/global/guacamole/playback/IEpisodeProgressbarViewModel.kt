/*
 * Per-episode progress contract: bind a callback, read the cached percentage, then release one
 * episode or all of them.
 */
package com.global.guacamole.playback

interface IEpisodeProgressbarViewModel {
    fun bind(episodeId: String, episodePositionProgress: (EpisodePositionProgress) -> Unit)
    fun getProgressState(episodeId: String): Int
    fun disposeEpisode(episodeId: String)
    fun detach()
}
