/*
 * Contract for per-station streams of now-playing metadata and live video status.
 */
package com.global.brandhub.api

import com.global.brandhub.state.LiveVideoStatus
import com.global.guacamole.data.nowplaying.NowPlayingMetadata

import io.reactivex.Observable

interface BrandHubSocketController {
    fun observeNowPlaying(stationId: Int): Observable<NowPlayingMetadata>
    fun observeLiveVideo(stationId: Int): Observable<LiveVideoStatus>
}
