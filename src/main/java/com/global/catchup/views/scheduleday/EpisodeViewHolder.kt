/*
 * Renders one episode row of a schedule day and turns taps into ScheduleDayIntent events on the
 * shared subject. bind fills the title, time slot and image, then picks past, live or future
 * styling from the row's view type. Each styling method sets the colours and the visibility of all
 * four action views, so a recycled row never keeps a previous row's buttons.
 */
package com.global.catchup.views.scheduleday

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.R
import com.global.core.utils.color.ColorUtils
import com.global.guacamole.TestShunter
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.row_schedule_episode.view.*

class EpisodeViewHolder(parent: ViewGroup,
                        inflater: LayoutInflater,
                        private var intentSubject: PublishSubject<ScheduleDayIntent>
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_schedule_episode, parent, false)) {

    // onAirNowState only matters for PRESENT rows, where it chooses between the on-air badge and
    // the listen-live button.
    fun bind(episode: CatchUpEpisode, onAirNowState: Boolean) {
        itemView.apply {
            header.text = episode.title
            time_label.text = episode.timeSlot
            image.setUrl(episode.imageUrl)

            // Tapping anywhere on the row emits EpisodeClicked, and PublishSubject delivers it
            // only to current subscribers.
            setOnClickListener {
                intentSubject.onNext(ScheduleDayIntent.EpisodeClicked(episode))
            }

            // A view type other than the three known ones matches no branch, so the row keeps
            // whatever styling the recycled view already had.
            when (itemViewType) {
                ScheduleDayViewType.PRESENT.toInt() -> setLiveState(onAirNowState, episode, intentSubject)
                ScheduleDayViewType.PAST.toInt() -> setPastState(episode, intentSubject)
                ScheduleDayViewType.FUTURE.toInt() -> setFutureState()
            }
        }

    }

    private fun setPastState(
        episode: CatchUpEpisode,
        intentSubject: PublishSubject<ScheduleDayIntent>
    ) {
        itemView.apply {
            // Past rows use the theme's primary colour as the background with inverse text. The
            // text argument is an attribute id that setRowColors resolves.
            setRowColors(ColorUtils.getColorFromTheme(context, R.attr.colorPrimary), android.R.attr.textColorPrimaryInverse)

            // SCHEDULED past episodes show not-available, PUBLISHED ones offer listen-again, and
            // any other status shows neither.
            when (episode.status) {
                CatchUpEpisode.StatusType.SCHEDULED -> {
                    not_available.visibility = View.VISIBLE
                    listen_again.visibility = View.GONE
                }
                CatchUpEpisode.StatusType.PUBLISHED -> {
                    not_available.visibility = View.GONE
                    listen_again.visibility = View.VISIBLE
                }
                else -> {
                    not_available.visibility = View.GONE
                    listen_again.visibility = View.GONE
                }
            }

            on_air_now.visibility = View.GONE
            listen_live.visibility = View.GONE

            listen_again.setOnClickListener {
                intentSubject.onNext(ScheduleDayIntent.EpisodeClicked(episode))
            }

            // contentDescription is set only under instrumentation tests, where it labels the
            // row's time bucket.
            if (TestShunter.isInInstrumentationTest()) {
                contentDescription = context.getString(R.string.schedule_past)
            }
        }
    }

    private fun setLiveState(
        onAirNowState: Boolean,
        episode: CatchUpEpisode,
        intentSubject: PublishSubject<ScheduleDayIntent>
    ) {
        itemView.apply {
            setRowColors(ContextCompat.getColor(context, android.R.color.white), android.R.attr.textColorPrimary)

            not_available.visibility = View.GONE
            listen_again.visibility = View.GONE
            // Exactly one of on_air_now and listen_live is visible: true shows the on-air badge,
            // and false shows the listen-live button.
            on_air_now.visibility = if (onAirNowState) View.VISIBLE else View.GONE
            listen_live.visibility = if (onAirNowState) View.GONE else View.VISIBLE

            on_air_now.setOnClickListener {
                intentSubject.onNext(ScheduleDayIntent.EpisodeClicked(episode))
            }

            listen_live.setOnClickListener {
                // Listen live carries no episode, unlike the other click intents.
                intentSubject.onNext(ScheduleDayIntent.ListenLiveClicked)
            }

            if (TestShunter.isInInstrumentationTest()) {
                contentDescription = context.getString(R.string.schedule_present)
            }
        }
    }

    private fun setFutureState() {
        itemView.apply {
            setRowColors(ContextCompat.getColor(context, R.color.layout_pebble), android.R.attr.textColorPrimary)
            not_available.visibility = View.GONE
            listen_again.visibility = View.GONE
            on_air_now.visibility = View.GONE
            listen_live.visibility = View.GONE

            if (TestShunter.isInInstrumentationTest()) {
                contentDescription = context.getString(R.string.schedule_future)
            }
        }
    }

    // backgroundColor must be a resolved colour value, while textColor is a theme attribute id
    // that ColorUtils looks up for both text views.
    private fun setRowColors(backgroundColor: Int, textColor: Int) {
        itemView.apply {
            episode_row.setBackgroundColor(backgroundColor)
            header.setTextColor(ColorUtils.getColorFromTheme(context, textColor))
            time_label.setTextColor(ColorUtils.getColorFromTheme(context, textColor))
        }
    }

}
