/*
 * Declares the contract of the show detail screen. User input leaves it as RxJava streams: chip,
 * episode detail, download, play and subscribe clicks, plus dialog choices. State comes back in
 * through setters for items, title and subscribe button state, and through calls that show
 * dialogs, a snackbar, a toast or a sign-in gate.
 */
package com.global.podcasts.views.showdetail

import com.global.core.view.LoadingView
import com.global.guacamole.mvp.IView
import com.global.guacamole.playback.EpisodePositionProgress
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject

interface ShowDetailView : IView, LoadingView {

    val imageTransitionName: String
    val listItems: List<ShowAdapterItem>
    val initialDetailList: List<ShowAdapterItem>

    var initialTitle: String

    val chipsClicks: Observable<ChipItem>
    val episodeDetailClicks: Observable<EpisodeInfo>
    val episodeDownloadClicks: Observable<EpisodeDownload>

    /**
     * Typed as PublishSubjects so dialog answers can be pushed in with onNext; subscribers only
     * see answers emitted after they subscribe.
     */
    val downloadDialogClicks: PublishSubject<EpisodeDownload>
    val deleteDialogClicks: PublishSubject<EpisodeId>

    /**
     * BehaviorSubject replays its latest value, so a late subscriber still gets the current
     * progress list or playing episode.
     */
    val detailProgressSubject: BehaviorSubject<List<EpisodePositionProgress>>
    val playingSubject: BehaviorSubject<EpisodeId>
    /**
     * A SingleSubject succeeds at most once, so the end of the transition is delivered a single
     * time.
     */
    val transitionEndSubject: SingleSubject<Unit>

    fun showDownloadOverMobileNetworkDialog(episodeDownload: EpisodeDownload)
    fun showDeleteEpisodeDialog(episodeId: EpisodeId)

    fun setItems(items: List<ShowAdapterItem>)
    fun refreshItems()
    fun showSnackbar()

    val subscribeButtonClicks: Observable<String>
    fun setSubscribeButton(subscribeState: SubscriptionState)

    fun hasAccessToPremiumFeatures(): Boolean
    fun showSignInGate(onAuthenticated: () -> Unit)
    fun setTitle(title: String)
    fun toast(msg : String)

    val episodePlayClicks: Observable<EpisodeItem>
}
