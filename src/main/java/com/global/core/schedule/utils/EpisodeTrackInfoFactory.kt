package com.global.core.schedule.utils

import com.global.core.schedule.models.ScheduleEpisode
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.data.TrackInfo
import javax.inject.Inject

/**
 * Shows an on-air schedule episode as a track: the show title over its synopsis, with the show
 * image. Such a track is the presenter talking, so it cannot be skipped.
 */
class EpisodeTrackInfoFactory @Inject constructor() {

    /**
     * Live and MyRadio tracks differ only in the stream type.
     */
    fun createLive(episode: ScheduleEpisode): ITrackInfo = create(episode, StreamType.LIVE)

    fun createMyRadio(episode: ScheduleEpisode): ITrackInfo = create(episode, StreamType.MYRADIO)

    /**
     * The episode image is passed as both the image and its thumbnail.
     */
    private fun create(episode: ScheduleEpisode, source: StreamType): ITrackInfo =
        TrackInfo(source, episode.title, episode.synopsis, episode.imageUrl, episode.imageUrl, false, TrackType.PRESENTER_LINK)
}
