/*
 * Displays the downloaded episodes in a list, choosing one of two row holders by download state,
 * though both inflate the same row layout and only switch which views are visible. The base holder
 * fills in the title, date and delete action. The complete holder adds play, size and playback
 * position. The incomplete holder binds to the indicator view model for live download progress.
 * User actions leave the adapter only through the PublishSubjects given to the constructor. Bind
 * stores the episode id that recycling later uses to dispose that episode's indicator binding.
 */
package com.sylerio.guacamole.mydownloads.listing.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.global.core.FileUtils
import com.global.core.download.DownloadView
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.core.download.getProgressFormat
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.guacamole.utils.DateUtils
import com.global.guacamole.utils.time.TimeUtils
import com.global.layout.views.RecyclerListAdapter
import com.global.ui_components.textview.SuperscriptedTextView
import com.jakewharton.rxbinding2.view.RxView
import com.sylerio.guacamole.R
import io.reactivex.subjects.PublishSubject
import java.util.Date

/**
 * The adapter only calls onNext on the three subjects, so the owner must subscribe to them to
 * react to play, delete and download taps.
 */
class MyDownloadsEpisodeListAdapter(
    val playItemClickedObservable: PublishSubject<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>,
    val deleteItemClickedObservable: PublishSubject<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>,
    val downloadItemObservable: PublishSubject<MyDownloadsEpisodeItem>,
    private val indicatorViewModel: IDownloadIndicatorViewModel) : RecyclerListAdapter<MyDownloadsEpisodeListAdapter.ViewHolder, MyDownloadsEpisodeItem>() {

    companion object {
        const val DOWNLOAD_COMPLETE_VIEW_TYPE = 0
        const val DOWNLOAD_INCOMPLETE_VIEW_TYPE = 1

        /**
         * Pattern for a full weekday name, day number and full month name, passed to the DateUtils
         * ordinal formatter.
         */
        const val DATE_FORMAT = "EEEE d MMMM"
    }

    override fun getItemViewType(position: Int): Int {

        val item = get(position)
        return getItemViewType(item)
    }

    /**
     * Only DONE gives the complete row; every other download state gives the incomplete row.
     */
    private fun getItemViewType(item: MyDownloadsEpisodeItem): Int {

        var viewType: Int = DOWNLOAD_COMPLETE_VIEW_TYPE
        viewType = when (item.downloadState) {
            DownloadState.DONE -> DOWNLOAD_COMPLETE_VIEW_TYPE
            else -> DOWNLOAD_INCOMPLETE_VIEW_TYPE
        }

        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // getItemViewType returns only 0 or 1, so the exception is reached only for a type this
        // adapter never produced.
        return when (viewType) {
            DOWNLOAD_COMPLETE_VIEW_TYPE -> DownloadCompleteViewHolder(parent)
            DOWNLOAD_INCOMPLETE_VIEW_TYPE -> DownloadIncompleteViewHolder(parent)
            else -> throw IllegalArgumentException("Undefined view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(get(position))

    /**
     * Releases the indicator binding for the episode this holder last showed, so a reused row
     * stops receiving another episode's progress.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.onViewRecycled()
    }

    abstract inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mydownloads_episode_item, parent, false)) {

        /**
         * Set in bind and read in onViewRecycled, so bind must run before the holder is recycled
         * or the lateinit read throws.
         */
        lateinit var episodeId: String
        open fun bind(item: MyDownloadsEpisodeItem) {

            episodeId = item.episodeId

            // Podcasts use the episode title and the start date; other show types use the start
            // date as the title and the time left until expiry as the second line.
            val isPodcast = item.showType == ShowType.PODCAST
            val startDateFormatted = DateUtils.formatDateWithDayOrdinalIndicator(item.startDate, DATE_FORMAT)
            // Measured against the current time at bind, so the text only changes when the row is
            // bound again.
            val expiryDateFormatted = TimeUtils.toHumanReadableDateDifference(Date(), item.expiresAt)

            itemView.apply {
                findViewById<SuperscriptedTextView>(R.id.episode_title)!!.text = if (isPodcast) item.episodeTitle else startDateFormatted
                findViewById<SuperscriptedTextView>(R.id.published_or_expiry_date)!!.text = if (isPodcast) startDateFormatted else expiryDateFormatted

                // Reassigned on every bind so the listener captures the current item; finished
                // downloads ask for confirmation, any other state is deleted at once.
                findViewById<ImageView>(R.id.delete)!!.setOnClickListener {
                    if (item.downloadState == DownloadState.DONE) {
                        deleteItemClickedObservable.onNext(Pair(MyDownloadsEpisodeActionClicked.SHOW_DELETE_DIALOG, item))
                    } else {
                        deleteItemClickedObservable.onNext(Pair(MyDownloadsEpisodeActionClicked.DELETE, item))
                    }
                }
            }
        }

        fun onViewRecycled() {
            indicatorViewModel.disposeEpisode(episodeId)
        }
    }

    inner class DownloadCompleteViewHolder(parent: ViewGroup): ViewHolder(parent) {

        override fun bind(item: MyDownloadsEpisodeItem) {
            super.bind(item)

            itemView.apply {
                val downloadView: DownloadView = findViewById(R.id.download_progress_view)!!

                // Visibility is reset on every bind because recycled holders keep the previous
                // row's settings.
                findViewById<ImageView>(R.id.delete)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.play)!!.visibility = View.VISIBLE
                downloadView.visibility = View.INVISIBLE

                if (item.isStreaming) {
                    findViewById<ImageView>(R.id.play)!!.visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.delete)!!.visibility = View.INVISIBLE
                }

                // With a known duration the info line combines the formatted time and file size; a
                // zero or negative duration shows only the size.
                if (item.duration > 0) {
                    findViewById<TextView>(R.id.episode_info)!!.text = this.context.getString(R.string.mydownloads_episode_size_format, TimeUtils.parseTimestampToTime(item.duration), FileUtils.getFileSize(item.size))
                } else {
                    findViewById<TextView>(R.id.episode_info)!!.text = FileUtils.getFileSize(item.size)
                }

                findViewById<ImageView>(R.id.play)!!.setOnClickListener {
                    playItemClickedObservable.onNext(Pair(MyDownloadsEpisodeActionClicked.PLAY, item))
                }

                // update position/progress bar
                val positionProgressBar = findViewById<ProgressBar>(R.id.position_progress_bar)!!

                // Set colors for progress
                val resources = positionProgressBar.resources
                val progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.material_icons_progressbar_color, this.context.theme)
                positionProgressBar.progressDrawable = progressDrawable

                // Both values are truncated to Int in the same units, so a duration of 3600 and a
                // play progress of 900 fill a quarter of the bar.
                positionProgressBar.max = item.duration.toInt()
                positionProgressBar.progress = item.playProgress.toInt()
            }
        }
    }

    inner class DownloadIncompleteViewHolder(parent: ViewGroup) : ViewHolder(parent) {

        override fun bind(item: MyDownloadsEpisodeItem) {
            super.bind(item)

            itemView.apply {
                // Delete is hidden while a download is running or pending and shown for every
                // other unfinished state.
                if (listOf(DownloadState.RUNNING, DownloadState.PENDING).contains(item.downloadState))
                    findViewById<ImageView>(R.id.delete)!!.visibility = View.INVISIBLE
                else
                    findViewById<ImageView>(R.id.delete)!!.visibility = View.VISIBLE

                findViewById<DownloadView>(R.id.download_progress_view)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.play)!!.visibility = View.INVISIBLE

                findViewById<DownloadView>(R.id.download_progress_view)?.let {

                    // The first callback receives progress updates; the second hands the view
                    // model's listener to the DownloadView.
                    indicatorViewModel.bind(
                        item.episodeId,
                        item.showType,
                        {
                            // Updates are applied only if they belong to the episode this bind was
                            // for, which drops updates for a different episode id.
                            if (it.episodeId == item.episodeId) {
                                findViewById<DownloadView>(R.id.download_progress_view)!!.setProgress(it)

                                it.state.getProgressFormat().let { format ->
                                    val textProgress = itemView.resources.getString(format)
                                    // The state chooses the format resource, and the progress
                                    // value is substituted into it.
                                    findViewById<TextView>(R.id.episode_info)!!.text = String.format(textProgress, it.progress)
                                }
                            }
                        },
                        {
                            findViewById<DownloadView>(R.id.download_progress_view)!!.downloadViewListener = it
                        }
                    )
                }

                // Each tap on the progress view emits the item from this bind; map drops the click
                // payload before onNext.
                RxView.clicks(findViewById<View>(R.id.download_progress_view)!!)
                        .map { Unit }
                        .subscribe {
                            downloadItemObservable.onNext(item)
                        }
            }
        }
    }
}
