/*
 * Click callbacks that the now-playing header holder receives for radio and video playback.
 */
package com.global.brandhub.hubitem

interface PlayListener {
    fun onPlayRadioClicked()
    fun onPlayVideoClicked(videoUrl: String?, title: String, thumbnail: String?)
}
