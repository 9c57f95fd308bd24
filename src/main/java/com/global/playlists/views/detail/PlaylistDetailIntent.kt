/*
 * Payload-free singleton events the detail view can emit to its presenter as intents.
 */
package com.global.playlists.views.detail

import com.global.guacamole.mvi.MviIntent

sealed class PlaylistDetailIntent : MviIntent {
    object InitialIntent : PlaylistDetailIntent()
    object PlayButtonClicked : PlaylistDetailIntent()
    object SignInGateOpened : PlaylistDetailIntent()
}
