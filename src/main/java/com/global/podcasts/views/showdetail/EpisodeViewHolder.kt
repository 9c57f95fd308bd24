/*
 * Binds one episode row. bind fills in the text and image and sends play, download and detail
 * clicks into the subjects the holder was given. It also registers the episode id with the
 * download-indicator and progressbar view models, whose callbacks then update this row. A stream
 * of playing ids switches the thumbnail icon. onViewRecycled releases those registrations by
 * episodeId and clears the playing subscription.
 */
package com.global.podcasts.views.showdetail

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.core.download.getProgressFormat
import com.global.core.utils.view.load
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.IEpisodeProgressbarViewModel
import com.global.podcasts.R
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.view_episode_item.view.*

class EpisodeViewHolder(parent: ViewGroup, private val playClicks: PublishSubject<EpisodeItem>,
                        private val downloadClicks: PublishSubject<EpisodeDownload>,
                        private val detailClicks: PublishSubject<EpisodeInfo>,
                        private val playingObservable: Observable<String>,
                        private val indicatorViewModel: IDownloadIndicatorViewModel,
                        private val episodeProgressbarViewModel: IEpisodeProgressbarViewModel)
    : ShowViewHolder(parent, R.layout.view_episode_item) {

    // Set on each bind. onViewRecycled reads it, so calling that before any bind throws, because
    // the lateinit is still uninitialized.
    lateinit var episodeId: String
    // Holds only the playing-stream subscription. It is cleared, not disposed, so the next bind
    // can add to it again.
    val subscriptions = CompositeDisposable()


    override fun <T : ShowAdapterItem> bind(item: T) {
        // Other item types are ignored and leave the row unchanged.
        if (item is EpisodeItem) {
            val metaText = item.meta

            episodeId = item.id

            itemView.apply {
                episode_title.text = item.title
                episode_meta.text = metaText
                episode_publish.text = item.publishDate
                thumbnail_image.load(item.imageUrl)
                // Every view in the play group emits the same item, so tapping any of them means
                // play.
                play_button_group.referencedIds.forEach { id ->
                    findViewById<View>(id)!!.clicks().map { item }.subscribe(playClicks)
                }
                // The download state is read when the click happens, not at bind time.
                download_view.clicks().map { EpisodeDownload(indicatorViewModel.getStateForEpisode(item.id), item.id) }
                        .subscribe(downloadClicks)

                episode_detail_button_group.referencedIds.forEach {
                    findViewById<View>(it)!!.clicks().map { mapToInfo(item) }.subscribe(detailClicks)
                }

                download_view?.let {
                    indicatorViewModel.bind(item.id, ShowType.PODCAST, { progress ->
                        if (progress.episodeId == item.id) {
                            it.setProgress(progress)
                            download_episode_text?.let {
                                // The format string depends on the download state, and the numeric
                                // progress fills its placeholder.
                                it.text = String.format(resources.getString(progress.state.getProgressFormat()), progress.progress)
                            }
                        }
                    }, { downloadListener ->
                        it.downloadViewListener = downloadListener
                    })
                }

                // Seeds the bar with the current state so it is right before the first callback
                // arrives.
                val progressState = episodeProgressbarViewModel.getProgressState(item.id)
                episode_progress.setProgress(progressState)
                episodeProgressbarViewModel.bind(episodeId, {
                    if (it.episodeId == item.id) episode_progress.setProgress(it.progress)
                })

                file_size.text = item.fileSize

                // Observed on the main thread because the callback changes an ImageView.
                subscriptions.add(playingObservable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Shows the equalizer icon when the playing id matches this episode
                            // and the play icon otherwise.
                            thumbnail_image_play.setImageResource(if (it == item.id) R.drawable.ic_equalizer_black else R.drawable.ic_play)
                        })

                // Includes the episode id so each thumbnail gets its own transition name.
                ViewCompat.setTransitionName(thumbnail_image, "image_${item.id}")
            }
        }
    }

    // Sends both thumbnail views along with the item to the detail handler.
    private fun mapToInfo(item: EpisodeItem) =
            EpisodeInfo(item, this@EpisodeViewHolder.itemView.thumbnail_image,
                    this@EpisodeViewHolder.itemView.thumbnail_image_play)

    fun onViewRecycled() {
        indicatorViewModel.disposeEpisode(episodeId)
        episodeProgressbarViewModel.disposeEpisode(episodeId)
        subscriptions.clear()
    }
}
