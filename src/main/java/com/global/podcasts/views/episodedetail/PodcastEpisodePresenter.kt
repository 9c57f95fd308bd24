/*
 * Drives an episode detail screen: it loads one episode by its href, shows it once the view's
 * entry transition has ended, and connects the play and download clicks to the player and the
 * downloads model. The episode is fetched once and replayed to every pipeline set up in onAttach,
 * so each click reads the cached result instead of making a new request. A download click fans out
 * to several pipelines, each filtered by the episode's download state and by connectivity. A
 * requested download waits in downloadItemSubject until either the metered-network dialog path or
 * the actual download path takes it.
 */
package com.global.podcasts.views.episodedetail

import com.global.core.ConnectivityManagerWrapper
import com.global.core.ConnectivityStatus
import com.global.core.analytics.AnalyticsStreamType
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.core.injection.SchedulersProvider
import com.global.core.view.LoadingView
import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.error.ErrorView
import com.global.guacamole.data.bff.podcasts.Episode
import com.global.guacamole.data.bff.podcasts.EpisodesApi
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.EpisodeDownloadItem
import com.global.guacamole.download.ShowDownloadItem
import com.global.guacamole.download.ShowType
import com.global.guacamole.mvp.IView
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.DateUtils
import com.global.guacamole.utils.rx2.filterPair
import com.global.guacamole.utils.rx2.mapPair
import com.global.guacamole.utils.time.TimeUtils
import com.global.podcasts.PodcastsAnalytics
import com.global.podcasts.api.IPodcastsRepo
import com.global.podcasts.toDataCategoryItems
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java8.util.Optional

/**
 * The href given here picks the episode that onAttach fetches; the presenter never changes it.
 */
class PodcastEpisodePresenter(
    private val href: String,
    private val episodesApi: EpisodesApi,
    private val podcastsRepo: IPodcastsRepo,
    private val schedulers: SchedulersProvider,
    private val analytics: PodcastsAnalytics,
    private val errorHandler: IErrorHandler,
    private var mStreamObservable: IStreamObservable,
    private val player: IStreamMultiplexer,
    private val downloadsModel: IDownloadsModel,
    private val connectivityManager: ConnectivityManagerWrapper,
    private val preferences: Preferences,
    private val downloadIndicatorViewModel: IDownloadIndicatorViewModel
) : Presenter<PodcastEpisodePresenter.View>() {

    /**
     * The subjects are written by the view and read here; transitionEndSubject must succeed before
     * the episode or the play state is shown.
     */
    interface View : IView, ErrorView, LoadingView {
        val transitionEndSubject: SingleSubject<Unit>
        val playClicked: Observable<Unit>
        val downloadClicked: Observable<Unit>
        val downloadDialogClicks: PublishSubject<Unit>
        val deleteDialogClicks: PublishSubject<Episode>
        fun show(episode: Episode)
        fun showPlay()
        fun hidePlay()
        fun autoPlay()
        fun showSnackbar()
        fun showDeleteEpisodeDialog(episode: Episode)
        fun setDownloadViewVisibility(isVisible: Boolean)
        fun bindDownloadIndicatorViewModel(episodeId: String, viewModel: IDownloadIndicatorViewModel)
        fun showDownloadOverMobileNetworkDialog()
        fun hasAccessToPremiumFeatures(): Boolean
        fun showSignInGate(onAuthenticated: () -> Unit)
    }

    /**
     * Holds the episode and its state at click time after the sign-in gate passes, or empty once
     * handled. A BehaviorSubject hands its latest value to each new subscriber, so a pair left in
     * it would restart the download flow on a later onAttach. That is why both consuming paths
     * push Optional.empty() when they are done.
     */
    private val downloadItemSubject: BehaviorSubject<Optional<Pair<Episode, DownloadState>>> = BehaviorSubject.create()
    /**
     * This is a field, not a local, so it survives re-attaching. A second onAttach refetches the
     * episode but does not auto-play it again.
     */
    private var autoplayOnFirstLaunch = true

    override fun onAttach(view: View) {
        view.setLoading(true)
        // replay(1).refCount(1) connects on the first subscriber and then shares one request.
        // Without it, each pipeline below, and each per-click firstOrError, would make its own API
        // call and send its own episodeViewed event.
        val episode = episodesApi.episode(href = href)
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .doOnEvent { _, _ -> view.setLoading(false) }
            .compose(errorHandler.handleErrorsSingle({ view.showNetworkError() }, { view.showDataError() }))
            .toObservable()
            .doOnNext { if (it.offsetMs > 0 && autoplayOnFirstLaunch) {
                // Auto-play fires only for an episode with a saved position, for example offsetMs
                // 42000, and only on the first load.
                autoplayOnFirstLaunch = false
                view.autoPlay()
            } }
            .doOnNext { analytics.episodeViewed(it.id, it.show.id, it.title) }
            .replay(1).refCount(1) // ensure API call is cached after first result

        // flatMapObservable on the SingleSubject waits for the transition to finish, so content is
        // never bound mid-animation.
        view.transitionEndSubject.flatMapObservable { episode }
            .subscribeUntilDetached {
                view.show(it)
                view.hideError()
                // An episode with a blank fileSize hides the download control, so none of the
                // download pipelines can be reached for it.
                view.setDownloadViewVisibility(it.fileSize.isNotBlank())
            }

        // switchMapSingle drops an earlier click still waiting on the episode, and each click then
        // waits for its own show lookup. The stream model needs the show's author and
        // hasAds flag alongside the episode.
        view.playClicked
            .switchMapSingle { episode.firstOrError() }
            .doOnNext {
                // Logged on each click that resolves an episode, before the show lookup. A click
                // whose show lookup then fails is still counted.
                analytics.streamStarted(
                    itemId = it.id,
                    parentId = it.show.id,
                    startTime = System.currentTimeMillis(),
                    streamType = AnalyticsStreamType.PODCAST_REMOTE.streamName,
                    showId = it.show.id,
                    episodeId = it.id,
                    autoPlay = "0"
                )
            }
            .switchMapSingle { episode ->
                podcastsRepo.getPodcastData(episode.show.link.href)
                    .subscribeOn(schedulers.background)
                    .compose(errorHandler.handleErrorsSingle({ view.showNetworkError() }, { view.showDataError() }))
                    .map { show ->
                        mapToStreamModel(episode, show.author, show.hasAds, episode.offsetMs)
                    }
            }
            .observeOn(schedulers.background)
            .subscribeUntilDetached {
                // play runs on the background scheduler because of the observeOn just above.
                player.play(it)
            }

        // With two sources, the third argument is the combiner, so this emits true whenever the
        // current stream status carries this episode's id. distinctUntilChanged drops repeats, so
        // the view only toggles when that match changes.
        Observable.combineLatest(
            mStreamObservable.onStreamStatusChanged(),
            episode.map { it.id },
            isEpisodePlaying()
        )
            .distinctUntilChanged()
            .switchMapSingle {
                // Each value waits on transitionEndSubject. Once the subject has succeeded, it
                // replays at once, so only the first value is delayed.
                view.transitionEndSubject.map { _ -> it }
            }
            .observeOn(schedulers.main)
            .subscribeUntilDetached { isPlaying ->
                if (isPlaying) {
                    view.hidePlay()
                } else {
                    view.showPlay()
                }
            }

        // Binding needs the episode id, so it waits for the fetched episode.
        episode
            .subscribeOn(schedulers.background)
            .subscribeUntilDetached { episode ->
                view.bindDownloadIndicatorViewModel(episode.id, downloadIndicatorViewModel)
            }

        // The three state sets are disjoint: start on NONE or PAUSED, the delete dialog on DONE,
        // and immediate delete on the states below. So whatever state a click observes matches at
        // most one of these actions.
        val startDownloadStates = listOf(DownloadState.NONE, DownloadState.PAUSED)
        // A download that is queued, running or failed is removed directly, without a confirmation
        // dialog.
        val deleteDownloadStates =
            listOf(DownloadState.PENDING, DownloadState.FAILED_UNKNOWN, DownloadState.FAILED_INSUFFICIENT_SPACE, DownloadState.RUNNING)

        // Offline clicks on an episode that could start downloading only get a snackbar. Clicks in
        // other states are handled by the later pipelines.
        view.downloadClicked
            .filter { connectivityManager.getStatus() == ConnectivityStatus.NO_CONNECTION }
            .switchMapSingle { episode.firstOrError() }
            .filter { episode ->
                startDownloadStates.contains(downloadState(episode))
            }
            .subscribeUntilDetached {
                view.showSnackbar()
            }

        // A confirm from the mobile-network dialog first stores the metered-network preference as
        // true. It then re-enters this same path, so the sign-in gate runs again and the pair is
        // re-emitted, this time passing the download path's network check.
        Observable.merge(
            view.downloadClicked,
            view.downloadDialogClicks.doOnNext { preferences.getDownloadOverMeteredNetwork().set(true) })
            .filter { connectivityManager.getStatus() != ConnectivityStatus.NO_CONNECTION }
            .switchMapSingle {
                episode.firstOrError()
                    .subscribeOn(schedulers.background)
                    .map { it to downloadIndicatorViewModel.getStateForEpisode(it.id) }
            }
            .filterPair { _, downloadState -> startDownloadStates.contains(downloadState) }
            .subscribeUntilDetached {
                // The pair reaches downloadItemSubject only from the gate's callback, so nothing
                // downloads until authentication succeeds.
                view.showSignInGate {
                    downloadItemSubject.onNext(Optional.of(it))
                }
            }

        // This path only passes on a connected non-wifi network with the preference unset, which
        // is exactly when the download path below rejects the item. So a given emission goes to
        // the dialog or to the download, never both.
        downloadItemSubject
            .filter(Optional<*>::isPresent)
            .switchMapSingle {
                episode.firstOrError()
            }
            .filter {
                startDownloadStates.contains(downloadState(it))
            }
            .filterOverMeteredNetwork()
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .subscribeUntilDetached {
                // The dialog is shown and the subject cleared only when the view reports premium
                // access.
                if(view.hasAccessToPremiumFeatures()) {
                    view.showDownloadOverMobileNetworkDialog()
                    downloadItemSubject.onNext(Optional.empty())
                }
            }

        // The state checked here is the one captured at click time; the episode's current state is
        // not read again.
        downloadItemSubject
            .filter { it.isPresent && startDownloadStates.contains(it.get().second) }
            .map { it.get().first }
            .filterDownloadItemState()
            .switchMapSingle { episode ->
                podcastsRepo.getPodcastData(episode.show.link.href)
                    .subscribeOn(schedulers.background)
                    .map { show ->
                        mapToDownloadModel(
                            show,
                            episode
                        )
                    }
            }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.background)
            .subscribeUntilDetached {
                // The subject is cleared after the download starts, so re-attaching does not
                // replay the request.
                downloadsModel.download(it)
                downloadItemSubject.onNext(Optional.empty())
            }

        // A completed download asks for confirmation. The actual delete comes through
        // deleteDialogClicks.
        view.downloadClicked
            .switchMapSingle {
                episode.firstOrError()
                    .subscribeOn(schedulers.background)
                    .map {
                        it to downloadIndicatorViewModel.getStateForEpisode(it.id)
                    }
            }
            .filterPair { _, downloadState -> downloadState == DownloadState.DONE }
            .mapPair { episode, _ -> episode }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .subscribeUntilDetached {
                view.showDeleteEpisodeDialog(it)
            }

        // Cancelling or clearing an unfinished download needs no dialog.
        view.downloadClicked
            .switchMapSingle {
                episode.firstOrError()
                    .subscribeOn(schedulers.background)
                    .map {
                        it to downloadIndicatorViewModel.getStateForEpisode(it.id)
                    }
            }
            .filterPair { _, downloadState -> deleteDownloadStates.contains(downloadState) }
            .mapPair { episode, _ -> episode }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.background)
            .subscribeUntilDetached {
                downloadsModel.delete(it.id, ShowType.PODCAST)
            }

        //Delete over dialog
        view.deleteDialogClicks.subscribeOn(schedulers.background)
            .observeOn(schedulers.background)
            .subscribeUntilDetached {
                downloadsModel.delete(it.id, ShowType.PODCAST)
            }
    }

    /**
     * Passes only on a connected non-wifi network when the user has not allowed downloads over
     * metered networks.
     */
    private fun <T> Observable<T>.filterOverMeteredNetwork() = this
        .filter { connectivityManager.isConnected() }
        .filter { connectivityManager.getStatus() == ConnectivityStatus.NON_WIFI }
        .filter { !preferences.getDownloadOverMeteredNetwork().get() }

    /**
     * Passes when connected and either on wifi, or on non-wifi with the metered-network preference
     * set. Any other connectivity status is rejected.
     */
    private fun <T> Observable<T>.filterDownloadItemState() =
        this.filter { connectivityManager.isConnected() }
        .filter {
            when {
                connectivityManager.getStatus() == ConnectivityStatus.WIFI -> true
                connectivityManager.getStatus() == ConnectivityStatus.NON_WIFI
                        && preferences.getDownloadOverMeteredNetwork().get() -> true
                else -> false
            }
        }

    /**
     * Reads the state at call time, not when the episode was fetched.
     */
    private fun downloadState(episode: Episode) =
        downloadIndicatorViewModel.getStateForEpisode(episode.id)

    override fun onDetach(view: View) {
        // The indicator view model is detached before the base class runs its own detach.
        downloadIndicatorViewModel.detach()
        super.onDetach(view)
    }

    /**
     * Compares ids only. A status whose stream is not a podcast maps to the fallback id from
     * episodeIdOrEmpty.
     */
    private fun isEpisodePlaying(): BiFunction<StreamStatus, String, Boolean> =
        BiFunction { streamStatus, episodeId ->
            streamStatus.episodeIdOrEmpty() == episodeId
        }

    /**
     * Falls back to an empty string when id_2 is not a PodcastStreamModel or has no model.
     */
    private fun StreamStatus.episodeIdOrEmpty() =
        (streamIdentifier?.id_2 as? PodcastStreamModel)?.let { it.model?.id } ?: ""

    private fun mapToStreamModel(
        episode: Episode,
        showAuthor: String,
        hasAds: Boolean,
        offset: Long
    ): PodcastStreamModel {
        // The show's author and hasAds come from the separate show lookup, because the Episode
        // only links to its show.
        val podcastModel = PodcastModel(
            id = episode.id,
            parentId = episode.show.id,
            author = showAuthor,
            title = episode.title,
            showTitle = episode.show.title,
            publishDate = episode.pubDate,
            extPublishDate = episode.extendedPubDate,
            imageUrl = episode.imageUrl,
            playUrl = episode.enclosureUrl,
            hasAds = hasAds,
            offsetMs = offset,
            universalLink = episode.universalLink
        )
        // The episode's saved offset goes in as offsetMs, so playback resumes from the position the
        // episode reports.
        return PodcastStreamModel(model = podcastModel)
    }

    /**
     * Podcasts have no station, so the station name is empty, and the file name reuses the
     * episode id.
     */
    private fun mapToDownloadModel(podcastShowDetails: Podcast, podcastEpisodeDetails: Episode) =
        DownloadItemModel(
            showDownloadItem = ShowDownloadItem(
                showId = podcastShowDetails.id,
                title = podcastShowDetails.title,
                description = podcastShowDetails.description,
                categories = podcastShowDetails.categories.toDataCategoryItems(),
                showType = ShowType.PODCAST,
                author = podcastShowDetails.author,
                imageUrl = podcastShowDetails.imageUrl,
                stationName = "",
                href = podcastShowDetails.link.href
            ),
            episodeDownloadItem = EpisodeDownloadItem(
                episodeId = podcastEpisodeDetails.id,
                title = podcastEpisodeDetails.title,
                author = podcastEpisodeDetails.author,
                imageUrl = podcastEpisodeDetails.imageUrl,
                href = podcastEpisodeDetails.link.href,
                startDate = DateUtils.createDateFromEpochSeconds(podcastEpisodeDetails.created),
                extPubDate = podcastEpisodeDetails.extendedPubDate,
                pubDate = podcastEpisodeDetails.pubDate,
                filename = podcastEpisodeDetails.id,
                remoteUrl = podcastEpisodeDetails.enclosureUrl,
                size = podcastEpisodeDetails.enclosureLength,
                duration = TimeUtils.parseHoursAndMinutesDurationToMillis(podcastEpisodeDetails.duration),
                universalLink = podcastEpisodeDetails.universalLink)
        )
}
