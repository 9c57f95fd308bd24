/*
 * Wraps one catch-up episode as an entry in the day's episode list.
 */
package com.global.catchup.views.scheduleday

import com.global.guacamole.data.bff.catchup.CatchUpEpisode

data class ScheduleEpisodeItem(val episode: CatchUpEpisode)
