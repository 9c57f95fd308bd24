/*
 * Sealed set of payload-free actions; each subtype is a singleton object, compared by identity.
 */
package com.global.playlists.views.detail

import com.global.guacamole.mvi.MviAction

sealed class PlaylistDetailAction : MviAction {
    object GetMetadataAction : PlaylistDetailAction()
    object UpdatePlayAction : PlaylistDetailAction()
    object ResetSignInGateAction : PlaylistDetailAction()
}
