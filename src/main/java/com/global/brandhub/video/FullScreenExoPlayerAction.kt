/*
 * Sealed hierarchy of MVI actions for the full-screen player. The object cases carry no data,
 * while the class cases carry video data or a title with a brand id.
 */
package com.global.brandhub.video

import com.global.guacamole.mvi.MviAction

/**
 * Represents MVI actions of the full-screen video player
 */
sealed class FullScreenExoPlayerAction : MviAction {
    object GetDataAction : FullScreenExoPlayerAction()
    class SendVideoDataAction(val videoUrl: String, val title: String, val thumbnail: String) : FullScreenExoPlayerAction()
    class BackgroundViewAction(val videoTitle: String, val brandId: Int) : FullScreenExoPlayerAction()
    object CloseViewAction : FullScreenExoPlayerAction()
}
