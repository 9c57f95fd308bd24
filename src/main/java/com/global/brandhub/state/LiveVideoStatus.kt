/*
 * Two-state result: ACTIVE carries the live video's data, while INACTIVE carries nothing.
 */
package com.global.brandhub.state

sealed class LiveVideoStatus {
    data class ACTIVE(val liveVideoData: LiveVideoData) : LiveVideoStatus()
    object INACTIVE : LiveVideoStatus()
}
