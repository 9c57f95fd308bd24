/*
 * Lets the user pick a wall-clock time, turns it into seconds from now and starts a sleep
 * countdown of that length. The picker opens preset to now plus DEFAULT_SLEEP_TIME_MIN. On Start,
 * the listener works out the delay, logs it to analytics and passes it to the notification
 * countdown. Times at or before now roll over to the next day, and Stop calls stopCountdown
 * instead.
 */
package com.global.settings.sleep

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.TimePicker

import com.global.settings.R
import com.global.settings.SettingsAnalytics
import com.sylerio.audioservice.notification.SleepNotificationBuilder

import java.util.Calendar
import java.util.GregorianCalendar

import org.koin.core.KoinComponent
import org.koin.core.inject

class SleepTimer : KoinComponent {
    private val sleepNotification: SleepNotificationBuilder by inject()
    private val settingsAnalytics: SettingsAnalytics by inject()

    companion object {
        internal const val DEFAULT_SLEEP_TIME_MIN = 15
        internal const val DAY_IN_SECONDS = 60 * 60 * 24
    }

    fun showDialog(context: Context) {
        val timeSelected = Calendar.getInstance().apply {
            add(Calendar.MINUTE, DEFAULT_SLEEP_TIME_MIN)
        }

        TimePickerDialog(
            context,
            R.style.SleepTimerDatePickerDialog,
            TimePickerDialog.OnTimeSetListener { _: TimePicker, hour: Int, min: Int ->
                val cal = Calendar.getInstance()
                // The target keeps the chosen hour and minute with zero seconds, so picking the
                // current minute rolls to almost a full day: choosing 10:00 at 10:00:30 gives -30
                // + 86400 = 86370 seconds.
                val sleepTargetDate = GregorianCalendar(
                    cal[Calendar.YEAR], cal[Calendar.MONTH],
                    cal[Calendar.DATE], hour, min
                )
                val nowIsMs = cal.timeInMillis

                // If the time selected is after now then it's to be run today, otherwise it's for
                // the following day.
                val timeDiffSeconds =
                    ((sleepTargetDate.timeInMillis - nowIsMs) / 1000L).toInt()
                // Rollover example: at 23:50, choosing 00:05 gives -85500 for today, plus 86400 =
                // 900 seconds.
                val startText =
                    timeDiffSeconds + (if (timeDiffSeconds < 0) DAY_IN_SECONDS else 0)
                settingsAnalytics.logSleepCountdownStarted(startText)
                sleepNotification.startCountdown(startText)
            },
            timeSelected[Calendar.HOUR_OF_DAY],
            timeSelected[Calendar.MINUTE],
            false
        ).apply {
            // Passing the dialog itself as the listener keeps TimePickerDialog's own positive
            // handling, which calls the OnTimeSetListener above.
            setButton(
                DialogInterface.BUTTON_POSITIVE,
                context.getString(R.string.sleep_timer_start),
                this
            )

            setButton(
                DialogInterface.BUTTON_NEUTRAL,
                context.getString(R.string.sleep_timer_stop),
            ) { _, _ ->
                sleepNotification.stopCountdown()
            }

            setTitle(R.string.sleep_timer)
            show()
        }
    }
}
