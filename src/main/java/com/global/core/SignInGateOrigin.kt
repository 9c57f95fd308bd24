/*
 * Lists where a sign-in gate was shown from, each carrying a lowercase screen name string.
 */
package com.global.core

enum class SignInGateOrigin(val screen: String) {
    ENCOURAGEMENT("encouragement"),
    HARD_GATE("hard_gate"),
    SETTINGS("settings"),
    CATCHUP("catchup"),
    PLAYLISTS("playlists"),
    PODCASTS("podcasts"),
    MY_RADIO("my_radio"),
    HD_AUDIO("hd_audio"),
    PLAYBAR("expanded_playbar")
}
