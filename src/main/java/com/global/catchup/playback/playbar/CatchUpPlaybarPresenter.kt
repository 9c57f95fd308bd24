package com.global.catchup.playback.playbar

import android.util.SparseArray
import com.global.guacamole.playback.streams.StreamType
import com.global.podcasts.playback.playbar.EpisodePlaybarPresenter
import javax.inject.Inject

/**
 * Playbar for a catch-up episode: play/pause/stop of the episode, with its title, date and image.
 */
class CatchUpPlaybarPresenter @Inject constructor() :
        EpisodePlaybarPresenter<CatchUpPlaybarStrategy>(StreamType.CATCH_UP, "CATCH UP")

/**
 * Returns the value stored under [key] and removes it from the array.
 */
fun <T> SparseArray<T>.getAndRemove(key: Int): T {
    // The value is read before removal; a missing key yields the array's default (null) despite
    // the non-null return type.
    return this[key].also {
        this.remove(key)
    }
}
