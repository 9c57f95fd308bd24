/*
 * Marks a schedule as past, present or future. toInt returns the ordinal.
 */
package com.global.catchup.views.scheduleday

enum class ScheduleDayViewType {
    PAST,
    PRESENT,
    FUTURE;

    fun toInt(): Int {
        return ordinal
    }
}
