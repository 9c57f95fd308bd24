/*
 * Feeds a RecyclerView with schedule episodes; every row is an EpisodeViewHolder sharing the
 * adapter's intent subject, so row interactions reach one intent stream. Rows take a view type
 * from episode status, and at bind time they also get one list-wide on-air flag.
 */
package com.global.catchup.views.scheduleday

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.subjects.PublishSubject

internal class ScheduleDayAdapter(
    private val intentSubject: PublishSubject<ScheduleDayIntent>
) : RecyclerView.Adapter<EpisodeViewHolder>() {

    private var items: List<ScheduleEpisodeItem> = emptyList()
    private var onAirNowState: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder = EpisodeViewHolder(
        parent = parent,
        inflater = LayoutInflater.from(parent.context),
        intentSubject = intentSubject
    )

    /**
     * Only LIVE is PRESENT, PUBLISHED and NOT_AVAILABLE are PAST, and any other status is FUTURE.
     * onCreateViewHolder ignores the type, so types only separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int = items[position].episode.status.run {
        when (this) {
            CatchUpEpisode.StatusType.LIVE -> ScheduleDayViewType.PRESENT.toInt()
            CatchUpEpisode.StatusType.PUBLISHED -> ScheduleDayViewType.PAST.toInt()
            CatchUpEpisode.StatusType.NOT_AVAILABLE -> ScheduleDayViewType.PAST.toInt()
            else -> ScheduleDayViewType.FUTURE.toInt()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: EpisodeViewHolder, position: Int) {
        viewHolder.bind(episode = items[position].episode, onAirNowState = onAirNowState)
    }

    fun setItems(items: List<ScheduleEpisodeItem>) {
        this.items = items
        // There is no diffing, so each call rebinds the whole list.
        notifyDataSetChanged()
    }

    fun setOnAirNowState(onAirNowState: Boolean) {
        this.onAirNowState = onAirNowState
        // The flag covers the whole list, so every row rebinds.
        notifyDataSetChanged()
    }
}
