/*
 * Immutable description of a station's live video: title, playable link and thumbnail.
 */
package com.global.brandhub.state

data class LiveVideoData(
    val stationId: Int,
    val title: String,
    val videoLink: LiveVideoLink,
    val thumbnailImage: String
)
