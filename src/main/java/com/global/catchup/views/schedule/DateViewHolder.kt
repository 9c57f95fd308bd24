/*
 * Renders one schedule row for a date and reports taps on it. The row's layout is inflated once
 * per holder, and bind() fills it again each time the row is recycled. bind() writes the
 * day-of-month and weekday text, then compares the date with the current time to pick future,
 * today or past colours, which setRowColors() applies to the background, both texts and the
 * indicator icon. A tap pushes a DateClicked intent into the subject shared with the adapter.
 * Content descriptions are set only when an instrumentation test is running.
 */
package com.global.catchup.views.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.global.catchup.R
import com.global.core.utils.color.ColorUtils
import com.global.guacamole.TestShunter
import com.global.guacamole.utils.DateUtils
import com.global.ui_components.textview.SuperscriptedTextView

import io.reactivex.subjects.PublishSubject

import java.util.Date

class DateViewHolder(parent: ViewGroup, private var intentSubject: PublishSubject<ScheduleIntent>) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_schedule, parent, false)) {

    fun bind(date: Date) {
        with(itemView) {
            findViewById<SuperscriptedTextView>(R.id.ordinal_day)!!.text = DateUtils.formatDateWithDayOrdinalIndicator(date, DAY_OF_MONTH_FORMAT)
            findViewById<TextView>(R.id.day_name)!!.text = DateUtils.formatDateWithDayOrdinalIndicator(date, DAY_NAME_FORMAT)

            // Read the clock once so the after-day and same-day checks both compare against the
            // same instant.
            val today = Date()
            if (DateUtils.isAfterDay(date, today)){
                // Only the future case takes its background from a fixed colour resource, while
                // the other two read a theme attribute; in all three cases the second argument is
                // an attribute id, not a colour.
                setRowColors(ContextCompat.getColor(findViewById<ConstraintLayout>(R.id.dayRow)!!.context, R.color.schedule_future_background), android.R.attr.textColorPrimary)
                if (TestShunter.isInInstrumentationTest()) {
                    contentDescription = context.getString(R.string.schedule_future)
                }
            } else if (DateUtils.isSameDay(date, today)) {
                setRowColors(ColorUtils.getColorFromTheme(findViewById<ConstraintLayout>(R.id.dayRow)!!.context, R.attr.colorAccent), R.attr.textColorAccent)
                if (TestShunter.isInInstrumentationTest()) {
                    contentDescription = context.getString(R.string.schedule_present)
                }
            } else {
                setRowColors(ColorUtils.getColorFromTheme(findViewById<ConstraintLayout>(R.id.dayRow)!!.context, R.attr.colorPrimary), android.R.attr.textColorPrimaryInverse)
                if (TestShunter.isInInstrumentationTest()) {
                    contentDescription = context.getString(R.string.schedule_past)
                }
            }

            // This uses View.INVISIBLE, not GONE, so the icon keeps its space and rows line up
            // whether or not they show today.
            findViewById<ImageView>(R.id.current_day_indicator)!!.apply {
                visibility = if (DateUtils.isToday(date)) View.VISIBLE else View.INVISIBLE
            }

            // Each bind sets a new listener, so a recycled row reports only the date it was last
            // bound to.
            setOnClickListener {
                intentSubject.onNext(ScheduleIntent.DateClicked(date))
            }
        }
    }

    // textColor is a theme attribute, resolved against the row's context
    private fun setRowColors(backgroundColor: Int, textColor: Int) {
        with(itemView) {
            findViewById<ConstraintLayout>(R.id.dayRow)!!.setBackgroundColor(backgroundColor)
            // The attribute is resolved to one colour, and that same colour is used for both texts
            // and as the tint on the indicator icon.
            findViewById<SuperscriptedTextView>(R.id.ordinal_day)!!.setTextColor(ColorUtils.getColorFromTheme(findViewById<ConstraintLayout>(R.id.dayRow)!!.context, textColor))
            findViewById<TextView>(R.id.day_name)!!.setTextColor(ColorUtils.getColorFromTheme(findViewById<ConstraintLayout>(R.id.dayRow)!!.context, textColor))
            findViewById<ImageView>(R.id.current_day_indicator)!!.setColorFilter(ColorUtils.getColorFromTheme(findViewById<ConstraintLayout>(R.id.dayRow)!!.context, textColor))
        }
    }

    companion object {
        /**
         * These are date-format patterns; the day-of-month pattern keeps a trailing space.
         */
        private const val DAY_OF_MONTH_FORMAT = "d "
        private const val DAY_NAME_FORMAT = "EEEE"
    }
}
