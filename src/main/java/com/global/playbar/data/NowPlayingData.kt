/*
 * Immutable, serializable description of what is currently playing. Every field defaults to empty,
 * false or null except gradientVisibility, which defaults to true; EMPTY is the all-defaults
 * instance.
 */
package com.global.playbar.data

import androidx.annotation.DrawableRes
import com.global.guacamole.playback.tracks.data.IImageUrl

import java.io.Serializable

data class NowPlayingData(
    val title: String = "",
    val subtitle: String = "",
    val background: IImageUrl = IImageUrl.EMPTY,
    val isSkippable: Boolean = false,
    val skipVisibility: Boolean = false,
    val gradientVisibility: Boolean = true,
    @DrawableRes
    val artworkPlaceholder: Int? = null
) : Serializable {
    companion object {
        val EMPTY = NowPlayingData()
    }
}
