/*
 * Closed set of schedule-day MVI actions: open one episode, fetch episodes (flagging
 * refresh-triggered fetches), or listen live.
 */
package com.global.catchup.views.scheduleday

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.mvi.MviAction

internal sealed class ScheduleDayAction : MviAction {
    data class ShowEpisodeAction(val goToEpisode: CatchUpEpisode) : ScheduleDayAction()
    data class GetEpisodesAction(val fromRefresh: Boolean = false) : ScheduleDayAction()
    object ListenLiveAction : ScheduleDayAction()
}
