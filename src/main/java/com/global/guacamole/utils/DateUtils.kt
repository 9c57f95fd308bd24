package com.global.guacamole.utils

import com.global.guacamole.utils.time.TimeProxy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object DateUtils {
    const val ONE_DAY_IN_MILLIS = 86400000L

    private fun formatTime(date: Date, format: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Builds a new SimpleDateFormat on each call, so concurrent callers share no formatter;
        // the calendar set above is never read.
        return SimpleDateFormat(format, Locale.UK).format(date)
    }

    /**
     * Gets the minutes format depending on the date passed in
     * ha - e.g. 1pm, 2pm, 3pm
     * h:mma - e.g. 1:05pm, 2:15pm, 3:16pm
     * @param date Pass in the date object
     * @return String with the minute format
     */
    private fun getMinutesFormat(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // Minutes are left out on the hour, so 13:00 prints as "1pm" but 13:05 prints as "1:05pm".
        return if (cal.get(Calendar.MINUTE) == 0) "ha" else "h:mma"
    }


    /**
     * Removes the hours, minutes, seconds and milliseconds off a Date object.
     * @param date Date object to remove the time from
     * @return date object without the hours or mins or secs
     */
    fun truncateDate(date: Date): Date
    {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Builds a fresh GregorianCalendar from only the year, month and day, so the time fields
        // fall to midnight in the default time zone.
        return GregorianCalendar(  calendar.get(Calendar.YEAR),  calendar.get(Calendar.MONTH),  calendar.get(Calendar.DAY_OF_MONTH)).time
    }

    /**
     * Gets the current date and time, and adds on an amount of time to go from.
     * Useful for getting the creat and expiry date and times.
     * @param time time to add on
     * @param timeUnit  unit of time to add on. E.g. TimeUnit.Minutes
     * @return new date with the time added on from now
     */
    @JvmStatic
    fun getNowAdded(time: Long, timeUnit: TimeUnit): Date {
        val calendar = Calendar.getInstance()
        // Starts from TimeProxy rather than the system clock, so tests that control TimeProxy also
        // control this result.
        calendar.timeInMillis = TimeProxy.currentTimeMillis()
        // The amount is converted to whole seconds and then to Int, so sub-second amounts truncate
        // to 0 and very large amounts wrap. For example, 90 minutes becomes 5400 seconds.
        calendar.add(Calendar.SECOND, (TimeUnit.SECONDS.convert(time, timeUnit).toInt()))
        return calendar.time
    }

    /**
     * Gets the booking start time and adds the duration of the booking to round to the nearest 5 minutes
     * @param date Booking start date
     * @param duration Duration of the booking
     * @return a new rounded end date
     */
    fun getDurationAddedToNearestFiveMinutes(date: Date, duration: Long): Date
    {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // The duration is cast to Int, so durations above about 24.8 days (Int.MAX_VALUE ms)
        // overflow and wrap.
        calendar.add(Calendar.MILLISECOND, duration.toInt())
        // Rounds the minute only after the duration is added, so the rounding applies to the end
        // time. A minute of 58 gives 58/5 = 11.6, which rounds to 12 and sets minute 60; the
        // lenient calendar rolls this over to the next hour.
        calendar.set(Calendar.MINUTE, (calendar.get(Calendar.MINUTE) / 5.toDouble()).roundToInt() * 5)
        // Seconds are cleared but milliseconds are kept, so the result can still carry a
        // sub-second part.
        calendar.set(Calendar.SECOND, 0)

        return calendar.time
    }

    fun isSameDay(date1: Date, date2: Date): Boolean {
        val c1 = Calendar.getInstance()
        c1.time = date1
        val c2 = Calendar.getInstance()
        c2.time = date2
        return isSameDay(c1, c2)
    }

    /**
     * Returns true if the given calendars are on the same day
     * @param cal1 Calendar to compare
     * @param cal2 Calendar to compare
     * @return true if they're on the same date, otherwise false
     */
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // ERA is compared too, so matching years either side of the BC/AD boundary are not
        // mistaken for each other.
        return ((cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)))
    }


    fun isToday(date: Date): Boolean {
        // Uses the system clock, not TimeProxy, for "today".
        return isSameDay(date, Calendar.getInstance().time)
    }

    /**
     * Checks if a date is today
     * @param cal Date to compare to today
     * @return true if is today, otherwise false
     */
    fun isToday(cal: Calendar): Boolean {
        // Calendar.getInstance() reads the system clock and default time zone, so the cal argument
        // should be in the same zone.
        val today = Calendar.getInstance()
        return isSameDay(cal, today)
    }


    /**
     * Checks if the date is before the day unit
     * @param date1 is the date we want to know is before the other
     * @param date2 is the date we want to know if is after the other
     * @return true if date1 is on an earlier day than date2
     */
    fun isBeforeDay(date1: Date, date2: Date): Boolean {
        val c1 = Calendar.getInstance()
        c1.time = date1
        val c2 = Calendar.getInstance()
        c2.time = date2
        return isBeforeDay(c1, c2)
    }

    /**
     * Checks if the day is before the day unit
     * @param cal1 is the calendar we want to know is before the other
     * @param cal2 is the calendar we want to know if is after the other
     * @return true if cal1 is on an earlier day than cal2
     */
    fun isBeforeDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Compares field by field: an earlier era wins, then a year within an equal era, then the
        // day of year within an equal year.
        return (cal1.get(Calendar.ERA) < cal2.get(Calendar.ERA) || (cal1.get(Calendar.ERA) <= cal2.get(Calendar.ERA) && (
                cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR) || (cal1.get(Calendar.YEAR) <= cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) < cal2.get(Calendar.DAY_OF_YEAR)))
                ))
    }

    /**
     * Checks if the date is after the day unit
     * @param date1 is the date we want to know is after the other
     * @param date2 is the date we want to know if is before the other
     * @return true if date1 is on a later day than date2
     */
    fun isAfterDay(date1: Date, date2: Date): Boolean {
        val c1 = Calendar.getInstance()
        c1.time = date1
        val c2 = Calendar.getInstance()
        c2.time = date2
        return isAfterDay(c1, c2)
    }

    /**
     * Checks if the day is after the day unit
     * @param cal1 is the calendar we want to know is after the other
     * @param cal2 is the calendar we want to know if is before the other
     * @return true if cal1 is on a later day than cal2
     */
    fun isAfterDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Mirrors isBeforeDay: true when the era is later, or the era is equal and the year is
        // later, or both are equal and the day of year is later.
        return (cal1.get(Calendar.ERA) >= cal2.get(Calendar.ERA) && (cal1.get(Calendar.ERA) > cal2.get(Calendar.ERA)
                || cal1.get(Calendar.YEAR) >= cal2.get(Calendar.YEAR) && (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)
                || cal1.get(Calendar.DAY_OF_YEAR) > cal2.get(Calendar.DAY_OF_YEAR))))
    }


    /**
     * Creates a Date object from epoch seconds
     * @param seconds number of seconds
     * @return Date object
     */
    fun createDateFromEpochSeconds(seconds: Long): Date {
        // Multiplies by 1000 to get milliseconds; 1,700,000,000 seconds becomes 1,700,000,000,000
        // ms.
        return Date(seconds * 1000)
    }

    /**
     * Formats a date to a readable String
     * @param date Date object to format
     * @param format String for the date to be formatted to. e.g. "E d'th' MMMM yyyy" = Wed 5th September 2017
     * - E = Day of week in text (e.g. Tuesday)
     * - d = Day in month (number)
     * 'th' = gets the ordinal indicator (1st, 2nd, 3rd, 4th, etc)
     * - MMMM = Month in year (text)
     * - yyyy = Year in four digits (YYYY)
     * - leave out the ordinal indicator section if not required (e.g. 4th To getString 4)
     * @return String containing the formatted date
     */
    fun formatDate(date: Date, format: String): String {
        return SimpleDateFormat(format, Locale.UK).format(date)
    }

    /**
     * Formats a date to a readable String, adding the day's ordinal indicator (1st, 2nd, 3rd, ...)
     * @param date Date object to format
     * @param format String for the date to be formatted to. Every "d " is followed by the ordinal indicator.
     *
     * @return String containing the formatted date
     */
    fun formatDateWithDayOrdinalIndicator(date: Date, format: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Only a "d" followed by a space gets the suffix; a "d" at the end of the format or before
        // punctuation is left as is. The suffix is quoted so that SimpleDateFormat treats it as
        // literal text.
        return SimpleDateFormat(format.replace("d ", "d'" + NumberUtils.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH)) + "' "), Locale.UK).format(date)
    }

    /**
     * Formats two date objects into a readable time range
     * @param startDate Start date of the range
     * @param endDate End date of the range
     * @return String range for the two given dates. E.g. 1:00pm - 1:30pm
     */
    fun formatTimeRange12Hr(startDate: Date, endDate: Date): String {
        // Lower-cases the output so the UK "PM" marker prints as "pm", giving "1pm - 1:30pm".
        return formatTime(startDate, getMinutesFormat(startDate)).toLowerCase(Locale.UK) + " - " + formatTime(endDate, getMinutesFormat(endDate)).toLowerCase(Locale.UK)
    }

    /**
     * Formats two date objects into a readable time range
     * @param startDate Start date of the range
     * @param endDate End date of the range
     * @return String range for the two given dates. E.g. 13:00 - 13:30
     */
    fun formatTimeRange24Hr(startDate: Date, endDate: Date): String {
        return formatTime(startDate, "HH:mm") + " - " + formatTime(endDate, "HH:mm")
    }



}
