/*
 * Per-station now-playing state whose parts, including the placeholder drawable, may each be null.
 */
package com.global.brandhub.state

import android.graphics.drawable.Drawable

data class NowPlayingData(
    val stationId: Int,
    val show: Show?,
    val track: Track?,
    val upNextPrevious: UpNextPrevious?,
    val placeholder: Drawable?
)
