/*
 * Drives the podcast show detail screen: it loads a show by its href, renders it as header,
 * category chips and episode rows, and wires the view's click streams to playback, navigation,
 * subscription and episode downloads. All wiring happens in onAttach, and each stream is tied to
 * the view's lifetime through subscribeUntilDetached or clearOnDetached. The show fetch is shared
 * by two subscribers and replayed to both. Download requests pass through a sign-in gate and
 * connectivity checks. They then wait in a BehaviorSubject, from which either a metered-network
 * dialog or the actual download consumes them.
 */
package com.global.podcasts.views.showdetail

import androidx.annotation.VisibleForTesting
import com.global.core.ConnectivityManagerWrapper
import com.global.core.ConnectivityStatus
import com.global.core.analytics.AnalyticsStreamType
import com.global.core.injection.SchedulersProvider
import com.global.core.view.refresh.RefreshHandlable
import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.podcasts.PodcastItem
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.EpisodeDownloadItem
import com.global.guacamole.download.ShowDownloadItem
import com.global.guacamole.download.ShowType
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.storage.Preferences
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.DateUtils
import com.global.guacamole.utils.time.TimeUtils
import com.global.navigation.subscribeWithNavigation
import com.global.podcasts.PodcastsAnalytics
import com.global.podcasts.api.IPodcastsRepo
import com.global.podcasts.toDataCategoryItems
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.security.InvalidParameterException
import java.util.Date
import java.util.concurrent.TimeUnit
import java8.util.Optional

class ShowDetailPresenter(
    private val href: String,
    private val podcastsRepo: IPodcastsRepo,
    private val podcastSubscriptionInteractor: PodcastSubscriptionInteractor,
    private val schedulers: SchedulersProvider,
    private val errorHandler: IErrorHandler,
    private val streamObservable: IStreamObservable,
    private val refreshHandler: RefreshHandlable,
    private val player: IStreamMultiplexer,
    private val navigator: INavigator,
    private val downloadsModel: IDownloadsModel,
    private val connectivityManager: ConnectivityManagerWrapper,
	private val preferences: Preferences,
    private val analytics: PodcastsAnalytics

) : Presenter<ShowDetailView>() {

    /**
     * Holds the pending download request as the episode and the state it had when clicked.
     * Optional.empty() marks that nothing is pending. As a BehaviorSubject it replays its last
     * value to new subscribers, so each consumer clears it once handled; otherwise the same
     * request would fire again.
     */
    private val downloadItemSubject = BehaviorSubject.create<Optional<Pair<EpisodeDownload, DownloadState>>>()

    override fun onAttach(view: ShowDetailView) {
        // Loads the show either on first attach or on each pull-to-refresh. switchMapSingle drops
        // an in-flight fetch when a newer trigger arrives.
        val loadDataObservable = Observable.merge(
            Observable.just(Unit)
                .filter { !hasItems(view) }
                .doOnNext { view.setLoading(true) },
            refreshHandler.getObservable().doOnNext { view.setLoading(false) })
            .switchMapSingle {
                // Runs off the main thread, then hops back so the loading indicators and the error
                // rows are updated on the main thread.
                podcastsRepo.getPodcastData(href)
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
                    .doOnEvent { _, _ ->
                        refreshHandler.setLoading(false)
                        // doOnEvent fires on both success and error, so both loading indicators
                        // are cleared whatever the outcome.
                        view.setLoading(false)
                    }
                    .compose(errorHandler.handleErrorsSingle(
                        Consumer {
                            // On a connectivity error the list is rebuilt from the view's initial
                            // items plus one CONNECTIVITY error row. A data error below does the
                            // same with a DATA row.
                            val finalList = view.initialDetailList.toMutableList()
                            finalList.add(ErrorItem(NetworkException.Kind.CONNECTIVITY))
                            view.setItems(finalList)
                        }, Consumer {
                            val finalList = view.initialDetailList.toMutableList()
                            finalList.add(ErrorItem(NetworkException.Kind.DATA))
                            view.setItems(finalList)
                        }
                    ))
            }
            .replay(1)
            .refCount(2)

        // Renders only once the view has signalled the end of its enter transition and a show has
        // loaded. After that, each refreshed show re-renders the list.
        subscribeUntilDetached(

            Observable.combineLatest(
                view.transitionEndSubject.toObservable(),
                loadDataObservable,
                BiFunction { _: Unit, show: Podcast -> show }
            )
                .observeOn(schedulers.main)
        ) {
            view.setItems(it.createAdapterItems(view.imageTransitionName))
            view.setTitle(it.title)
            // Stored on the view so that the title set before data arrives, on a later attach, is
            // the last loaded one.
            view.initialTitle = it.title
        }

        // Shows the known title immediately, before any fetch completes.
        view.setTitle(view.initialTitle)

        subscribeUntilDetached(
            podcastSubscriptionInteractor.updateSubscriptionButton(href, view)
        ){ }

        subscribeUntilDetached(
            view.subscribeButtonClicks
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .flatMapSingle { ref ->
                    podcastSubscriptionInteractor.updateSubscription(href, ref, view)
                }
        ) { }


        // For each episode tap, a downloaded copy is preferred. If downloadsModel returns a local
        // URL, the stream model's playUrl is replaced and the origin set to LOCAL. If the lookup
        // errors, the original remote model is played instead.
        subscribeUntilDetached(view
            .episodePlayClicks
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
            .map { it.mapToStreamModel() }
            .flatMapSingle {
                downloadsModel.getDownloadedEpisodeUrl(it.model.id, ShowType.PODCAST)
                    .map { url ->
                        it.copy(model = it.model.copy(playUrl = url), playbackOrigin = AudioPlaybackOrigin.LOCAL)
                    }.onErrorReturn { exception -> it }
            }
            .doOnNext {
                // The analytics event is recorded just before playback is started, with autoPlay
                // "0" because the stream came from a tap.
                analytics.streamStarted(
                    itemId = it.model.id,
                    parentId = it.model.parentId,
                    startTime = Date().time,
                    streamType = AnalyticsStreamType.PODCAST_REMOTE.streamName,
                    showId = it.model.parentId,
                    episodeId = it.model.id,
                    autoPlay = "0"
                )
            }
        ) {
            player.play(it)
        }

        // Feeds the id of the currently playing episode to the view. The inner streams are rebuilt
        // once at attach and again on every loaded show, via switchMap. Subscribing here is also
        // the second subscriber that lets loadDataObservable connect.
        subscribeUntilDetached(
            Observable.merge(Observable.just(Unit), loadDataObservable)
                .switchMap {
                    // Tapped ids are emitted at once, so the row highlights before the player
                    // reports any state.
                    val userInputId = view.episodePlayClicks.map { it.id }

                    val status = streamObservable
                        .onStreamStatusChanged()
                        .filter { it.state in listOf(StreamStatus.State.PLAYING, StreamStatus.State.BUFFERING) }
                        .map { it.streamIdentifier.id }
                        .filter { id -> id is PodcastStreamModel }
                        .map { id -> id as PodcastStreamModel }
                        .map { podcastStreamModel -> podcastStreamModel.model.id }

                    // When the player reports an empty status, an empty id is emitted, clearing
                    // the highlight.
                    val reset = streamObservable
                        .onStreamStatusChanged()
                        .filter { it == StreamStatus.EMPTY }
                        .map { "" }

                    Observable.merge(
                        userInputId,
                        status,
                        reset
                    )
                }
        ) { view.playingSubject.onNext(it) }

        // Only the first chip tap is handled, and only after a 300 ms delay, before navigating.
        // Later taps on this attach are ignored.
        clearOnDetached((
            view.chipsClicks
                .take(1)
                .delay(300L, TimeUnit.MILLISECONDS)).subscribeWithNavigation(navigator)
        )

        // Shared so that the branches below that use downloadItemState reuse one subscription to
        // the click stream.
        val downloadItemState = view
            .episodeDownloadClicks
            .share()

        clearOnDetached(view.episodeDetailClicks.subscribeWithNavigation(navigator))

        // Only episodes not yet downloaded or paused can start a download.
        val ableToDownloadStates = listOf(DownloadState.NONE, DownloadState.PAUSED)

        // Each branch throttles to the first click per 500 ms, which ignores rapid double taps.
        // Offline taps on downloadable episodes only show a snackbar.
        subscribeUntilDetached(
            view.episodeDownloadClicks
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .filter { connectivityManager.getStatus() == ConnectivityStatus.NO_CONNECTION }
                .filter { it.state in ableToDownloadStates }
        ) {
            view.showSnackbar()
        }

        // Download taps, and confirmations from the metered-network dialog, enter the same path.
        // The confirmation first stores the user's consent to download over a metered network.
        // Requests pass only when some connection exists and the episode is downloadable; then the
        // sign-in gate decides whether the request is queued in downloadItemSubject.
        subscribeUntilDetached(
            Observable.merge(
                downloadItemState
                    .throttleFirst(500L, TimeUnit.MILLISECONDS),
                view.downloadDialogClicks.doOnNext {
                    preferences.downloadOverMeteredNetwork.set(true)
                }
            )
                .map { Pair(it, it.state) }
                .filter { connectivityManager.getStatus() != ConnectivityStatus.NO_CONNECTION }
                .filter { it.second in ableToDownloadStates }
        ) {
            view.showSignInGate {
                downloadItemSubject.onNext(Optional.of(it))
            }}

        // Routes a pending request to the metered-network dialog when connected over a non-Wi-Fi
        // network without prior consent. This filter and filterDownloadItemState are mutually
        // exclusive. On NON_WIFI with consent false, only this branch passes. On WIFI, or on
        // NON_WIFI with consent true, only the download branch passes.
        subscribeUntilDetached(
            filterOverMeteredNetwork(
                downloadItemSubject
                .filter { it.isPresent && it.get().second in ableToDownloadStates }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
            )
        ) {

            // The request is cleared only after the dialog is shown. Accepting the dialog
            // re-enters through downloadDialogClicks with consent now set.
            if (view.hasAccessToPremiumFeatures()) {
                view.showDownloadOverMobileNetworkDialog(it.get().first)
                downloadItemSubject.onNext(Optional.empty())
            }
        }

        val itemAndClickedState = downloadItemSubject
            .filter { it.isPresent && it.get().second in ableToDownloadStates }
            .map { it.get().first }

        val subscribedAndClickState = filterDownloadItemState(itemAndClickedState)

        // Re-fetches the show so the download model is built from current data. It then hands it
        // to downloadsModel and clears the pending request, all on the background scheduler.
        subscribeUntilDetached(
            subscribedAndClickState
                .switchMapSingle { item ->
                    podcastsRepo.getPodcastData(href)
                        .subscribeOn(schedulers.background)
                        .map { createDownloadItemModel(item.episodeId, it) }
                }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.background)
        ) {
            downloadsModel.download(it)
            downloadItemSubject.onNext(Optional.empty())
        }

        // Tapping a fully downloaded episode asks the user to confirm deleting it.
        subscribeUntilDetached(
            downloadItemState
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .filter { it.state == DownloadState.DONE }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
        ) {
            view.showDeleteEpisodeDialog(it.episodeId)
        }

        // States of a download that is queued, running or failed. A tap in these states deletes it
        // without a dialog.
        val ableToDeleteStates = listOf(
            DownloadState.PENDING,
            DownloadState.FAILED_UNKNOWN,
            DownloadState.FAILED_INSUFFICIENT_SPACE,
            DownloadState.RUNNING
        )

        subscribeUntilDetached(
            downloadItemState
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .filter { it.state in ableToDeleteStates }
                .map { it.episodeId }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.background)
        ) {
            downloadsModel.delete(it, ShowType.PODCAST)
        }

        // Confirmed deletions from the dialog remove the episode on the background scheduler.
        subscribeUntilDetached(
            view
                .deleteDialogClicks
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.background)
        ) {
            downloadsModel.delete(it, ShowType.PODCAST)
        }

    }

    /**
     * Passes items only when connected over a non-Wi-Fi network and the user has not yet agreed to
     * metered downloads.
     */
    private fun <T> filterOverMeteredNetwork(item: Observable<T>): Observable<T> {
        return item
            .filter { connectivityManager.isConnected() }
            .filter { connectivityManager.getStatus() == ConnectivityStatus.NON_WIFI }
            .filter { !preferences.downloadOverMeteredNetwork.get() }
    }

    /**
     * Passes items when connected over Wi-Fi, or over a non-Wi-Fi network once metered downloads
     * were agreed to.
     */
    private fun <T> filterDownloadItemState(downloadItem: Observable<T>): Observable<T> {
        return downloadItem
            .filter { connectivityManager.isConnected() }
            .filter { connectivityManager.getStatus() == ConnectivityStatus.WIFI ||
                    (connectivityManager.getStatus() == ConnectivityStatus.NON_WIFI && preferences.downloadOverMeteredNetwork.get())
            }
    }

    /**
     * Builds the show and episode records the download model needs from a freshly loaded show.
     * Throws InvalidParameterException when the episode id is not among the show's episodes.
     */
    fun createDownloadItemModel(episodeId: String, podcast: Podcast): DownloadItemModel {
        val episode = podcast.episodes.find { it.id == episodeId }
            ?: throw InvalidParameterException("episodeId is not found in the podcast list of episodes")

        val showId = podcast.id
        val showHref = podcast.link.href
        val showTitle = podcast.title
        val showAuthor = podcast.author
        val showType = ShowType.PODCAST
        val showImageUrl = podcast.imageUrl
        val showDescription = podcast.description
        val categories = podcast.categories.toDataCategoryItems()

        val showItem = ShowDownloadItem(
            showId = showId,
            href = showHref,
            stationName = "",
            title = showTitle,
            author = showAuthor,
            showType = showType,
            imageUrl = showImageUrl,
            description = showDescription,
            categories = categories)
        // The episode's created value is read as epoch seconds. Its duration string is converted
        // to milliseconds.
        val downloadDate = DateUtils.createDateFromEpochSeconds(episode.created)
        val durationMillis = TimeUtils.parseHoursAndMinutesDurationToMillis(episode.duration)

        val episodeItem = EpisodeDownloadItem(
            episode.id,
            href = episode.link.href,
            startDate = downloadDate,
            title = episode.title,
            author = episode.author,
            size = episode.enclosureLength,
            duration = durationMillis,
            pubDate = episode.pubDate,
            extPubDate = episode.extendedPubDate,
            remoteUrl = episode.enclosureUrl,
            imageUrl = episode.imageUrl,
            filename = episode.id,
            universalLink = episode.universalLink)
        return DownloadItemModel(showItem, episodeItem)
    }

    /**
     * A list of one item or none counts as empty. A loaded show always yields at least two items,
     * because createAdapterItems adds a header and a chip row before any episodes.
     */
    private fun hasItems(view: ShowDetailView): Boolean {
        return view.listItems.size > 1
    }
}

/**
 * Copies the episode row's fields into a stream model. PodcastModel takes most of them by
 * position, so their order must match its constructor.
 */
fun EpisodeItem.mapToStreamModel(): PodcastStreamModel {

    return PodcastStreamModel(
        PodcastModel(
            id,
            showId,
            showAuthor,
            title,
            showTitle,
            publishDate,
            extPublishDate,
            imageUrl,
            playUrl,
            hasAds,
            universalLink = universalLink
        )
    )
}

/**
 * Builds an episode row for one episode of a show, with the show's id, title and author passed in.
 * The details line joins the duration and file size with " / ". Apart from hasAds and
 * universalLink, the fields are passed by position to EpisodeItem.
 */
fun Podcast.EpisodesItem.mapToEpisodeListItem(
    showId: String,
    showTitle: String,
    showAuthor: String = "",
    hasAds: Boolean = false
): EpisodeItem {

    val episodeDetails = "${duration} / ${fileSize}"
    val formattedEpisodeDetails = String.format(episodeDetails)

    return EpisodeItem(
        this.id,
        showId,
        author,
        title,
        formattedEpisodeDetails,
        pubDate,
        extendedPubDate,
        imageUrl,
        enclosureUrl,
        link,
        duration,
        showTitle,
        showAuthor,
        fileSize,
        hasAds,
        universalLink
    )
}

/**
 * Turns a show category into a chip carrying its name and link.
 */
fun PodcastItem.CategoriesItem.mapToChipItem(): ChipItem {
    return ChipItem(
        this.name,
        this.link
    )
}


/**
 * Orders the adapter list as one header, then one chip row holding every category, then one row
 * per episode. A show with no episodes therefore still yields two items.
 */
@VisibleForTesting
internal fun Podcast.createAdapterItems(imageTransitionName: String): MutableList<ShowAdapterItem> {

    val items = mutableListOf<ShowAdapterItem>(
        ShowHeaderItem(
            id = id,
            title = title,
            author = author,
            description = description,
            imageUrl = imageUrl,
            imageTransitionName = imageTransitionName
        )
    )

    val chipList = categories.map { category ->
        category.mapToChipItem()
    }

    items.add(ChipListItem(chipList.toMutableList()))

    items.addAll(
        episodes.map { episode ->
            episode.mapToEpisodeListItem(id, title, author, hasAds)
        }
    )

    return items
}
