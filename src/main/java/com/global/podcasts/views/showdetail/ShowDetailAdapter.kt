/*
 * RecyclerView adapter for the show-detail screen. It builds header, chips, episode and error
 * holders from each item's type and binds items by position. User actions leave the list through
 * public subjects that the adapter creates once and passes into the holders it builds, so every
 * holder of one kind feeds the same stream. The item list is swapped in whole through set.
 * Recycling cleanup goes to episode holders, and detaching from the RecyclerView detaches the
 * download-indicator model.
 */
package com.global.podcasts.views.showdetail

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.global.configuration.featureflag.FeatureFlagProvider
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.guacamole.playback.EpisodePositionProgress
import com.global.guacamole.playback.IEpisodeProgressbarViewModel
import com.global.podcasts.views.showdetail.ShowAdapterItem.Companion.CHIPS
import com.global.podcasts.views.showdetail.ShowAdapterItem.Companion.EPISODE
import com.global.podcasts.views.showdetail.ShowAdapterItem.Companion.ERROR
import com.global.podcasts.views.showdetail.ShowAdapterItem.Companion.HEADER

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlin.NotImplementedError

class ShowDetailAdapter(
    var adapterItems: List<ShowAdapterItem>,
    private val indicatorViewModel: IDownloadIndicatorViewModel,
    private val episodeProgressbarViewModel: IEpisodeProgressbarViewModel,
    private val featureFlagProvider: FeatureFlagProvider
) :
    RecyclerView.Adapter<ShowViewHolder>() {

    /**
     * Every holder created by this adapter shares these subjects, so subscribers see one stream
     * across all rows.
     */
    val playClicks = PublishSubject.create<EpisodeItem>()
    val downloadClicks = PublishSubject.create<EpisodeDownload>()
    val detailClicks = PublishSubject.create<EpisodeInfo>()
    val subscribeClicks = PublishSubject.create<String>()
    val chipsClicks = PublishSubject.create<ChipItem>()
    /**
     * A BehaviorSubject replays the latest id to episode holders that subscribe after it was
     * emitted.
     */
    val playingSubject = BehaviorSubject.create<String>()
    /**
     * Holds the latest progress list for subscribers that arrive later.
     */
    val detailProgress = BehaviorSubject.create<List<EpisodePositionProgress>>()

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun set(items: List<ShowAdapterItem>) {
        this.adapterItems = items
        notifyDataSetChanged()
    }

    /**
     * The type comes from getItemViewType. Any value other than the four constants throws
     * NotImplementedError.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int) =
        when (type) {
            HEADER -> ShowHeaderViewHolder(
                parent,
                subscribeClicks,
                featureFlagProvider
            )
            CHIPS -> ShowChipsViewHolder(
                parent,
                chipsClicks
            )
            EPISODE -> EpisodeViewHolder(
                parent,
                playClicks,
                downloadClicks,
                detailClicks,
                playingSubject,
                indicatorViewModel,
                episodeProgressbarViewModel
            )
            ERROR -> ErrorViewHolder(
                parent
            )
            else -> throw NotImplementedError()
        }

    /**
     * Each holder does its own check of the item's class inside bind.
     */
    override fun onBindViewHolder(viewHolder: ShowViewHolder, position: Int) =
        viewHolder.bind(adapterItems[position])

    override fun getItemViewType(position: Int) = adapterItems[position].type

    override fun getItemCount() = adapterItems.size

    /**
     * Only episode holders get recycle cleanup, and other holder types are skipped.
     */
    override fun onViewRecycled(holder: ShowViewHolder) {
        when (holder) {
            is EpisodeViewHolder -> holder.onViewRecycled()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Placed after super, so the indicator model stops once the list no longer uses this
        // adapter.
        indicatorViewModel.detach()
    }
}
