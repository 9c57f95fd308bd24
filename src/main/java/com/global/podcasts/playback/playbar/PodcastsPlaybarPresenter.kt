package com.global.podcasts.playback.playbar

import com.global.guacamole.playback.streams.StreamType
import javax.inject.Inject

/**
 * Playbar for a podcast episode: play/pause/stop of the episode, with its title, author, date and
 * image from the extended playbar strategy.
 */
class PodcastsPlaybarPresenter @Inject constructor() :
        EpisodePlaybarPresenter<ExtendedPlaybarStrategy>(StreamType.PODCAST, "PODCAST")
