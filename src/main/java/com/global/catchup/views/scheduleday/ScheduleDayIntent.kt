package com.global.catchup.views.scheduleday

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.mvi.MviIntent

/**
 * Intents the schedule-day view sends to its presenter; the presenter starts with InitialIntent,
 * so the first load needs no view call.
 */
sealed class ScheduleDayIntent : MviIntent {
    // View just was created/recreated
    object InitialIntent : ScheduleDayIntent()

    // View should refresh the content
    object PullToRefreshIntent : ScheduleDayIntent()

    // Mark clicked episode
    data class EpisodeClicked(val episode: CatchUpEpisode) : ScheduleDayIntent()

    // User wants to listen to the on air live audio stream
    object ListenLiveClicked : ScheduleDayIntent()
}
