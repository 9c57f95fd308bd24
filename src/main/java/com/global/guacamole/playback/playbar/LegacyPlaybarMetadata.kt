/*
 * Holds the text and image shown by the legacy playbar.
 */
package com.global.guacamole.playback.playbar

import com.global.guacamole.playback.tracks.data.IImageUrl

/**
 * Every field defaults to empty, so partial metadata can be built.
 */
data class LegacyPlaybarMetadata(
    val title: String = "",
    val subtitle: String = "",
    val details: String = "",
    val imageUrl: IImageUrl = IImageUrl.EMPTY
)
