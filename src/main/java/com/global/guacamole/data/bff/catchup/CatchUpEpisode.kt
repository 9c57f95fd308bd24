/*
 * Gson-mapped catch-up episode record where every field has a default, so a key missing from the
 * JSON leaves an empty string, zero, the current Date, a default Link or a fixed enum constant.
 * Nested enums map the wire strings for status and date status. SubscriptionState models a
 * subscribe toggle with in-progress states: nextState starts a change, lastState reverts it, and
 * fromSubscribed builds the settled starting state from a boolean.
 */
package com.global.guacamole.data.bff.catchup

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class CatchUpEpisode(
        @SerializedName("id") val id: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("show_id") val showId: String = "",
        @SerializedName("show_title") val showTitle: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("image_url") val imageUrl: String = "",
        @SerializedName("time_slot") val timeSlot: String = "",
        @SerializedName("theme_key") val themeKey: String = "",
        @SerializedName("file_url") val fileUrl: String = "",
        @SerializedName("brand_id") val brandId: Int = 0,
        @SerializedName("station_id") val stationId: Int = 0,
        @SerializedName("station_name") val stationName: String = "",
        @SerializedName("start_date") val startDate: Date = Date(),
        @SerializedName("end_date") val endDate: Date = Date(),
        @SerializedName("status") val status: StatusType = StatusType.SCHEDULED,
        @SerializedName("date_status") val dateStatus: DateStatus = DateStatus.FUTURE,
        @SerializedName("link") val link: Link = Link(),
        @SerializedName("offset_ms") val offsetMs: Long = 0,
        @SerializedName("universal_link") val universalLink: String = ""
) : Serializable {

    enum class StatusType(val status: String) {
        @SerializedName("PUBLISHED")
        PUBLISHED("PUBLISHED"),
        @SerializedName("SCHEDULED")
        SCHEDULED("SCHEDULED"),
        @SerializedName("LIVE")
        LIVE("LIVE"),
        @SerializedName("NOT_AVAILABLE")
        NOT_AVAILABLE("NOT_AVAILABLE")
    }

    enum class DateStatus(val dateStatus: String) {
        @SerializedName("PAST")
        PAST("PAST"),

        @SerializedName("FUTURE")
        FUTURE("FUTURE"),

        @SerializedName("PRESENT")
        PRESENT("PRESENT")
    }

    enum class SubscriptionState {
        SUBSCRIBED,
        UNSUBSCRIBED,
        SUBSCRIBING,
        UNSUBSCRIBING;

        /**
         * SUBSCRIBED goes to UNSUBSCRIBING and UNSUBSCRIBED to SUBSCRIBING; a state already in
         * progress comes back unchanged, so repeated calls never advance past it.
         */
        fun nextState(): SubscriptionState {
            return when (this) {
                SUBSCRIBED -> UNSUBSCRIBING
                UNSUBSCRIBED -> SUBSCRIBING
                else -> this
            }
        }

        /**
         * Reverts an in-progress change, e.g. SUBSCRIBING back to UNSUBSCRIBED; settled states
         * return themselves.
         */
        fun lastState(): SubscriptionState {
            return when (this) {
                SUBSCRIBING -> UNSUBSCRIBED
                UNSUBSCRIBING -> SUBSCRIBED
                else -> this
            }
        }

        companion object {
            fun fromSubscribed(isSubscribed: Boolean): SubscriptionState {
                return when (isSubscribed) {
                    true -> SUBSCRIBED
                    false -> UNSUBSCRIBED
                }
            }
        }
    }
}
