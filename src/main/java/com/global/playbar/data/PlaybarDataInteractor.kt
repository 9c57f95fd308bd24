/*
 * Contract for a playbar data source: observable metadata and playback origin, plus controls, an
 * analytics name and analytics extras.
 */
package com.global.playbar.data

import com.global.guacamole.playback.streams.AudioPlaybackOrigin

import io.reactivex.Observable

interface PlaybarDataInteractor {
    val metadata: Observable<PlaybarMetadata>
    val controls: PlaybarControls
    val analyticsName: String
    val analyticsExtras: Map<String, String>
    val playbackOrigin: Observable<AudioPlaybackOrigin>
}
