/*
 * Closed set of intents the full-screen video player view can send, each carrying only the data
 * its handler needs, such as a video URL or a brand id.
 */
package com.global.brandhub.video

import com.global.guacamole.mvi.MviIntent

sealed class FullScreenExoPlayerIntent : MviIntent {
    object InitialIntent : FullScreenExoPlayerIntent()
    class SendVideoDataIntent(
        val videoUrl: String,
        val title:String,
        val thumbnail:String
        ) : FullScreenExoPlayerIntent()
    class BackgroundViewIntent(val videoTitle: String,val brandId:Int) : FullScreenExoPlayerIntent()
    object CloseViewIntent : FullScreenExoPlayerIntent()
}
