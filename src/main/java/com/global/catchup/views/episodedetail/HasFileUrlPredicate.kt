/*
 * Passes only episodes whose file URL is non-empty; a string that holds only a space still passes.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.functions.Predicate

internal object HasFileUrlPredicate : Predicate<CatchUpEpisode> {
    override fun test(it: CatchUpEpisode): Boolean {
        return it.fileUrl.isNotEmpty()
    }
}
