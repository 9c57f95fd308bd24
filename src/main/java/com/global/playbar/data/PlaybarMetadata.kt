/*
 * Serializable playbar text lines plus nested now-playing details. Every field is empty by
 * default.
 */
package com.global.playbar.data

import java.io.Serializable

data class PlaybarMetadata(
    val title: String = "",
    val subtitle: String = "",
    val subtitle2: String = "",
    val header: String = "",
    val nowPlayingData: NowPlayingData = NowPlayingData.EMPTY
) : Serializable {
    companion object {
        val EMPTY = PlaybarMetadata()
        /**
         * Error variant: ERROR_MESSAGE as the title, with every other field left at its default.
         */
        val EMPTY_ERROR = PlaybarMetadata(title = ERROR_MESSAGE)
    }
}
