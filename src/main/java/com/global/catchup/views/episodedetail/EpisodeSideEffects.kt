package com.global.catchup.views.episodedetail

/**
 * One-off messages the episode screen shows outside its rendered state.
 */
interface EpisodeSideEffects {
    fun showExpiredSnackBar()
    /**
     * The pair may be null, and implementations must accept that.
     */
    fun showDifferentLocalisationSnackBar(differentLocations: Pair<String, String>?)
}
