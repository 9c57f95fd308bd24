/*
 * Pairs the track that just ended with the one queued after it.
 */
package com.global.myradio.streams

import com.global.guacamole.data.myradio.types.MyRadioTrackDTO

data class TrackFinishedEvent(val finished: MyRadioTrackDTO, val upcoming: MyRadioTrackDTO)
