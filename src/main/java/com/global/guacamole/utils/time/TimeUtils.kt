/*
 * Time helpers for UTC clocks, duration parsing and the short text shown for stream progress and
 * relative dates. Fixed millisecond constants drive both the unit choice in relative-date text and
 * the split into hours, minutes and seconds. The progress formatters take progress and duration in
 * milliseconds, subtract them, and pass the remainder to the clock-text formatters. Both parsers
 * return 0 when the text fails to parse.
 */
package com.global.guacamole.utils.time

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.Pair
import kotlin.math.abs
import org.threeten.bp.Duration
import org.threeten.bp.format.DateTimeParseException

object TimeUtils {

    val UTC_TIMEZONE: TimeZone = TimeZone.getTimeZone("UTC")

    const val SECOND_MS = 1000L
    const val MINUTE_MS = 60 * SECOND_MS
    const val HOUR_MS = 60 * MINUTE_MS
    const val DAY_MS = 24 * HOUR_MS
    const val WEEK_MS = 7 * DAY_MS
    /**
     * Flat 30-day month, so relative text drifts from calendar months.
     */
    const val MONTH_MS = 30 * DAY_MS
    /**
     * Flat 365-day year with no leap days.
     */
    const val YEAR_MS = 365 * DAY_MS

    private const val TIME_AGO_SUFFIX = " ago"
    private const val TIME_LEFT_SUFFIX = " left"

    private const val TIME_LEFT_WITH_HOURS_FORMAT = "%1\$sh %2\$sm"
    /**
     * Uses indexed arguments so both formats share one argument list; this one skips hours and
     * shows minutes and seconds.
     */
    private const val TIME_LEFT_NO_HOURS_FORMAT = "%2\$sm %3\$ss"

    /*
        Returns the current timestamp with UTC timezone
     */
    fun utcTimestamp() = Calendar.getInstance(UTC_TIMEZONE).timeInMillis

    /*
        Returns a formatter with UTC timezone
     */
    fun utcFormatter(formatter: DateFormat): DateFormat {
        formatter.timeZone = UTC_TIMEZONE
        return formatter
    }

    /**
     * Converts [referenceDate] to a human readable string describing the difference between it and the given [currentDate].
     */
    @Suppress("SpellCheckingInspection")
    fun toHumanReadableDateDifference(currentDate: Date, referenceDate: Date?) : String {
        if (referenceDate == null) return ""
        // Equal times count as "left", but a zero difference yields empty text anyway.
        val direction = if (referenceDate.time >= currentDate.time) TIME_LEFT_SUFFIX else TIME_AGO_SUFFIX

        val diff = abs(currentDate.time - referenceDate.time)

        // Picks the largest unit that fits; for example, 5,400,000 ms reaches the hour branch and
        // gives 5,400,000 / 3,600,000 = 1, so "1 hour".
        val diffString = when {
            diff >= YEAR_MS -> formatReadableTimeUnit(diff, YEAR_MS, "year")
            diff >= MONTH_MS -> formatReadableTimeUnit(diff, MONTH_MS, "month")
            diff >= WEEK_MS -> formatReadableTimeUnit(diff, WEEK_MS, "week")
            diff >= DAY_MS -> formatReadableTimeUnit(diff, DAY_MS, "day")
            diff >= HOUR_MS -> formatReadableTimeUnit(diff, HOUR_MS, "hour")
            diff >= MINUTE_MS -> formatReadableTimeUnit(diff, MINUTE_MS, "minute")
            diff >= SECOND_MS -> formatReadableTimeUnit(diff, SECOND_MS, "second")
            else -> ""
        }

        // Differences under one second produce empty text with no suffix.
        return if (diffString.isNotEmpty()) "$diffString$direction" else diffString
    }

    fun formatStreamProgress(streamProgress: Pair<Int, Int>): String =
        formatStreamProgress(streamProgress.first, streamProgress.second)

    fun formatStreamProgress(progress: Int, duration: Int) =
        "${parseTimestampToTime(duration.toLong() - progress)}${TIME_LEFT_SUFFIX}"

    fun formatStreamProgressWithSeconds(progress: Int, duration: Int) =
        if (progress < duration) parseTimestampToTimeWithSeconds(duration.toLong() - progress) else parseTimestampToTimeWithSeconds(0L)

    fun parseTimeToMs(time: String): Long {
        return try {
            // Parsing in UTC makes the result milliseconds since midnight; for example,
            // "1:02:03.004" gives 3,723,004.
            utcFormatter(SimpleDateFormat("H:mm:ss.SSS", Locale.UK)).parse(time)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    fun parseTimestampToTime(time: Long): String =
        if (time > 0) {
            // Splits whole seconds; for example, 3,725,000 ms gives 3725 s, which is 1 h, 2 m and
            // 5 s, shown as "1h 2m".
            val hoursMinutesSeconds = (time / SECOND_MS).let {
                (it / 3600).toInt() to ((it - (it / 3600) * 3600) / 60).toInt().let { min ->
                    min to (it.toInt() % 60)
                }
            }

            String.format(Locale.UK, if (hoursMinutesSeconds.first > 0) TIME_LEFT_WITH_HOURS_FORMAT else TIME_LEFT_NO_HOURS_FORMAT,
                hoursMinutesSeconds.first, hoursMinutesSeconds.second.first, hoursMinutesSeconds.second.second)
        } else "0m 0s"

    fun parseHoursAndMinutesDurationToMillis(time: String): Long = try {
        // Strips spaces and uppercases the text into an ISO-8601 duration; for example, "1h 30m"
        // becomes "PT1H30M", which gives 5,400,000.
        Duration.parse("PT${time.replace(" ", "").toUpperCase(Locale.UK)}").toMillis()
    } catch (e: DateTimeParseException) {
        0
    }

    fun parseTimestampToTimeWithSeconds(time: Long): String =
        utcFormatter(SimpleDateFormat("H:mm:ss", Locale.UK)).format(time)

    @Suppress("SpellCheckingInspection")
    private fun formatReadableTimeUnit(time: Long, timeUnit: Long, name: String): String =
        "${time / timeUnit} $name${if (time / timeUnit > 1) "s" else ""}"
}
