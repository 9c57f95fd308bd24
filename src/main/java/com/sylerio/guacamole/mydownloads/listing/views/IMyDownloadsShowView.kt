/*
 * Sets the contract between the downloads screen for one show and its presenter. The view supplies
 * the show's identity and brand, emits user clicks and dialog results on PublishSubjects for the
 * presenter to subscribe to, and offers render methods that the presenter calls with results. A
 * PublishSubject reaches only its current subscribers, so events emitted before the presenter
 * subscribes are lost.
 */
package com.sylerio.guacamole.mydownloads.listing.views

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.download.ShowType
import com.global.guacamole.mvp.IView

import io.reactivex.subjects.PublishSubject

interface IMyDownloadsShowView : IView {
    val showTitle: String
    val showImage: String
    val showId: String
    val showType: ShowType
    val showAuthor: String
    val deleteAllButtonClickObservable: PublishSubject<String>
    val subscriptionButtonClickObservable: PublishSubject<Boolean>
    val deleteAllDialogAcceptedObservable: PublishSubject<String>
    val downloadItemClickedObservable: PublishSubject<MyDownloadsEpisodeItem>
    val deleteItemClickedObservable: PublishSubject<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>
    val playItemClickedObservable: PublishSubject<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>
    val downloadDialogClicks: PublishSubject<MyDownloadsEpisodeItem>
    /**
     * The download dialog consumer checks this before it shows the download dialog for a mobile
     * network.
     */
    fun hasAccessToPremiumFeatures(): Boolean
    fun setVisibilityOfEmptyMessage(visible: Boolean)
    fun setEpisodesCount(episodesCount: Int)
    fun showDeleteEpisodeConfirmationDialog(episodeToBeDeleted: MyDownloadsEpisodeItem)
    fun showDownloadOverMobileNetworkDialog(episodeToBeDownloaded: MyDownloadsEpisodeItem)
    fun showDeleteAllDialog()
    /**
     * When called with no argument, the button shows UNSUBSCRIBED.
     */
    fun setSubscribeButton(state: CatchUpEpisode.SubscriptionState = CatchUpEpisode.SubscriptionState.UNSUBSCRIBED)
    fun setEpisodes(episodes: List<MyDownloadsEpisodeItem>)
    val brand: Brand
    fun showSignInGate(originEvent: String, onAuthenticated: () -> Unit)
}
