/*
 * Maps an episode to the expiry date that EpisodeUtils derives from the episode's end date.
 */
package com.global.catchup.views.episodedetail

import com.global.core.schedule.utils.EpisodeUtils
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.functions.Function
import java.util.Date

internal object ExpiryDateMapper : Function<CatchUpEpisode, Date> {
    override fun apply(it: CatchUpEpisode): Date {
        return EpisodeUtils.getExpiry(it.endDate)
    }
}
