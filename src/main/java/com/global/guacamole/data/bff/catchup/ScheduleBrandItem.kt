/*
 * Models a brand's schedule from JSON as a list of dates, each with a status string and that day's
 * catch-up episodes.
 */
package com.global.guacamole.data.bff.catchup

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ScheduleBrandItem(
  @SerializedName("schedule_dates") val scheduleDates: List<DateItem> = emptyList()
) {
  /**
   * A missing date key leaves the time at which this object was constructed.
   */
  data class DateItem(
    @SerializedName("date") val date: Date = Date(),
    @SerializedName("date_status") val dateStatus: String = "",
    @SerializedName("episodes") val episodes: List<CatchUpEpisode> = emptyList()
  )
}
