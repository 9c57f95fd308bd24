/*
 * Supplies a list of dates to a RecyclerView, one DateViewHolder per row. Every holder gets the
 * adapter's intent subject, so taps from any row reach one stream.
 */
package com.global.catchup.views.schedule

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.global.guacamole.utils.DateUtils

import io.reactivex.subjects.PublishSubject

import java.util.Date

class ScheduleAdapter(private val intentSubject: PublishSubject<ScheduleIntent>) : RecyclerView.Adapter<DateViewHolder>() {
    private var items: List<Date> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        return DateViewHolder(parent, intentSubject)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: DateViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    /**
     * Swaps in the whole list by reference and redraws every row, with no per-item diff.
     */
    fun setItems(items: List<Date>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Scans the list in order, matching by calendar day rather than exact time, and returns the
     * first match, or -1 when nothing matches or the list is empty.
     */
    fun findPositionOf(date: Date): Int {
        items.forEachIndexed { index, item ->
            if (DateUtils.isSameDay(item, date)) return index
        }
        return -1
    }
}
