/*
 * Holds seek-bar display data; EMPTY marks it hidden with zero position.
 */
package com.global.playbar.playback

data class SeekInfo(
        val visibility: Boolean,
        val position: Float,
        val current: String,
        val duration: String
) {
    companion object {
        val EMPTY = SeekInfo(false, 0f, "", "")
    }
}
