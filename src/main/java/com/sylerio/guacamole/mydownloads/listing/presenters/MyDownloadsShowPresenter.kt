/*
 * Presents the downloaded episodes of one show, either radio catch-up or podcast, and turns the
 * view's click streams into downloads, cancellations, deletions, playback and subscription
 * changes. onAttach picks the episode source by show type, then merges each episode's download
 * status, play position and streaming state into list items that go to the view and are cached in
 * episodes for the delete-all action. Each attached view gets one CompositeDisposable in
 * viewSubscriptions, so every onAttach must be matched by onDetach. Clicks pass through
 * PublishSubjects, which keep the connectivity and download-state checks apart from the calls into
 * the downloads and subscriptions models.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.core.ConnectivityManagerWrapper
import com.global.core.ConnectivityStatus
import com.global.core.IFileUtils
import com.global.core.IForegroundAnalytics
import com.global.core.IResourceProvider
import com.global.core.SignInGateOrigin
import com.global.core.analytics.AnalyticsStreamType
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.core.download.DownloadingStatus
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.core.injection.SchedulersProvider
import com.global.core.schedule.utils.EpisodeUtils
import com.global.db.CatchupEpisodeEntity
import com.global.db.CatchupEpisodeWithExtras
import com.global.db.PodcastEpisodesEntity
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.EpisodeDownloadItem
import com.global.guacamole.download.ShowDownloadItem
import com.global.guacamole.download.ShowType
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.download.models.DownloadEpisodeFailed
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpModel
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.streams.isStreamPlayingEpisode
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.db.IEpisodePlayerModel
import com.global.guacamole.utils.DateUtils
import com.global.guacamole.utils.rx2.combineLatest
import com.global.guacamole.utils.rx2.paired
import com.global.guacamole.utils.rx2.subscribe
import com.global.podcasts.PodcastsAnalytics
import com.sylerio.guacamole.R
import com.sylerio.guacamole.mydownloads.listing.views.IMyDownloadsShowView
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeActionClicked
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import java8.util.Optional
import kotlin.Pair
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Presenter that attaches to IMyDownloadsShowView instances and reads the show id, show type,
 * title and brand from the view rather than from its own constructor.
 */
class MyDownloadsShowPresenter(
    private val downloadsModel: IDownloadsModel,
    internal val showSubscriptionsModel: CatchupSubscriptionsModel,
    private val streamMultiplexer: IStreamMultiplexer,
    private val foregroundAnalytics: IForegroundAnalytics,
    private val podcastsAnalytics: PodcastsAnalytics,
    private val streamObservable: IStreamObservable,
    private val episodePositionsModel: IEpisodePlayerModel,
    private val schedulers: SchedulersProvider,
    private val preferences: Preferences,
    private val connectivityManager: ConnectivityManagerWrapper,
    private val indicatorViewModel: IDownloadIndicatorViewModel,
    private val crashlyticsLogger: CrashlyticsLogger,
    internal val fileUtils: IFileUtils,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider
) : IPresenter<IMyDownloadsShowView> {

    companion object {
        /**
         * Window for throttleFirst on play, delete, subscribe and delete-all clicks: after a click
         * passes, further clicks within 200 ms are dropped.
         */
        const val BUTTON_CLICK_DEBOUNCE_IN_MILLIS = 200L
        /**
         * Display time passed to the subscribe and unsubscribe confirmation messages.
         */
        const val SNACKBAR_DURATION_IN_MILLIS = 6000
    }

    /**
     * One disposable per attached view, so several views can be attached at once and each is torn
     * down on its own in onDetach.
     */
    private val viewSubscriptions = hashMapOf<IMyDownloadsShowView, Disposable>()
    /**
     * Carries items whose download file should be removed; fed both by delete clicks on finished
     * items and by download clicks on pending or running ones.
     */
    private val deleteEpisodeSubject = PublishSubject.create<MyDownloadsEpisodeItem>()
    /**
     * Items that passed the connectivity and state checks and should now be downloaded or retried;
     * internal so it can be driven directly.
     */
    internal val downloadEpisode = PublishSubject.create<MyDownloadsEpisodeItem>()
    /**
     * Desired subscription state after a button click: true means subscribe, false means
     * unsubscribe.
     */
    internal val subscriptionSubject = PublishSubject.create<Boolean>()
    /**
     * Episode ids to be removed in one call to deleteAll.
     */
    private val deleteAllEpisodeSubject = PublishSubject.create<List<String>>()
    /**
     * Last list pushed to the view; delete-all reads the ids from here, so it deletes exactly what
     * was on screen at that moment.
     */
    private var episodes: List<MyDownloadsEpisodeItem> = emptyList()

    /**
     * Wires every view stream to the models and stores the combined disposable under the view;
     * calling it twice for the same view replaces the map entry without disposing the earlier one.
     */
    override fun onAttach(view: IMyDownloadsShowView) {
        // A download click on an item in one of these states starts, resumes or retries a
        // download, depending on connectivity and the metered-network preference.
        val startDownloadStates = listOf(
            DownloadState.NONE, DownloadState.PAUSED, DownloadState.FAILED_UNKNOWN,
            DownloadState.FAILED_INSUFFICIENT_SPACE
        )
        // A download click on an item already pending or running is turned into a delete, which is
        // how an in-progress download is cancelled.
        val deleteDownloadStates = listOf(DownloadState.PENDING, DownloadState.RUNNING)
        // Only used for radio shows, but always requested because it is evaluated before the show
        // type is checked.
        val catchupEpisodes = showSubscriptionsModel.loadEpisodes(view.showId)

        // Radio shows read episodes from the catch-up subscriptions model, podcasts from the
        // downloads model; both branches yield the same list-item type.
        val episodesObservable = if (view.showType == ShowType.RADIO) {
            getCatchupEpisodesWithStatusObservable(catchupEpisodes, view)
        } else {
            getPodcastEpisodesWithStatusObservable(
                downloadsModel.getEpisodeDownloadsByShowId(view.showId),
                view
            )
        }

        // Several subscriptions listen to downloadItemClickedObservable at once, and each keeps
        // only the clicks it cares about. One shows the metered-network dialog, one cancels
        // pending or running downloads, and one shows the offline error. The last one starts the
        // download only when the network allows it. For example, a click on a NONE item while on
        // Wi-Fi passes only the last one, while the same click on mobile data with the preference
        // off shows only the dialog.
        viewSubscriptions[view] = CompositeDisposable(
            episodesObservable
                .doOnSubscribe { showSubscriptionsModel.setAllEpisodesAsSeen(view.showId) }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe({ items ->
                    episodes = items
                    // The empty message, the list and the count all come from the same emission,
                    // so they cannot disagree.
                    view.setVisibilityOfEmptyMessage(items.isEmpty())
                    view.setEpisodes(items)
                    view.setEpisodesCount(items.size)
                }, { err ->
                    foregroundAnalytics.logException(err)
                }),
            view.deleteItemClickedObservable
                .filter(paired { actionClicked, _ -> actionClicked == MyDownloadsEpisodeActionClicked.SHOW_DELETE_DIALOG })
                .subscribeOn(schedulers.main)
                .observeOn(schedulers.main)
                .subscribe { (_, episodeItem) -> view.showDeleteEpisodeConfirmationDialog(episodeItem) },
            view.downloadItemClickedObservable
                .filter { item ->
                    startDownloadStates.contains(indicatorViewModel.getStateForEpisode(item.episodeId))
                }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .let { observable ->
                    filterOverMeteredNetwork(observable)
                }
                .subscribe { item -> view.showDownloadOverMobileNetworkDialog(item) },
            view.downloadItemClickedObservable
                .filter { item ->
                    deleteDownloadStates.contains(indicatorViewModel.getStateForEpisode(item.episodeId))
                }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.background)
                .subscribe { item -> deleteEpisodeSubject.onNext(item) },
            view.downloadItemClickedObservable
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter { connectivityManager.getStatus() == ConnectivityStatus.NO_CONNECTION }
                .filter { episodeItem ->
                    startDownloadStates.contains(indicatorViewModel.getStateForEpisode(episodeItem.episodeId))
                }
                .subscribe {
                    // Reached only when a click on a startable item arrives with no connection;
                    // the error takes the network variant, with its try-again description.
                    showErrorMessage(true)
                },
            filterDownloadItemState(
                Observable
                    .merge(
                        view.downloadItemClickedObservable.throttleFirst(
                            500,
                            TimeUnit.MILLISECONDS
                        ),
                        view
                            .downloadDialogClicks
                            .doOnNext {
                                // Accepting the mobile-data dialog stores the preference first.
                                // The filter further down the chain then reads true, lets this
                                // item through and allows later downloads on mobile data without
                                // asking.
                                preferences.getDownloadOverMeteredNetwork().set(true)
                            }
                    )
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.background)
                    .filter { item ->
                        startDownloadStates.contains(indicatorViewModel.getStateForEpisode(item.episodeId))
                    }
            ).subscribe { episodeItem -> downloadEpisode.onNext(episodeItem) },
            downloadEpisode
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.background)
                .subscribe { episodeItem ->
                    if (episodeItem.shouldDownload) {
                        // shouldDownload separates a fresh download, which needs a full request
                        // built from the item, from a retry of an earlier attempt.
                        downloadsModel.download(
                            mapToDownloadItemModel(
                                episodeItem,
                                view.showType
                            )
                        )
                    } else {
                        // The retry request is rebuilt from the item's own fields, so the existing
                        // downloadManagerId and file path are reused.
                        val failedItem = DownloadEpisodeFailed(
                            episodeId = episodeItem.episodeId,
                            downloadManagerId = episodeItem.downloadManagerId,
                            title = episodeItem.episodeTitle,
                            remoteUrl = episodeItem.remoteUrl,
                            filePath = episodeItem.filePath,
                            showType = episodeItem.showType
                        )
                        // Retries go through the downloads model's retry path instead of download,
                        // with the same background threading.
                        downloadsModel.retryDownloadEpisode(failedItem)
                    }
                },
            Observable
                .merge(
                    view.playItemClickedObservable,
                    view.deleteItemClickedObservable
                )
                .filter(paired { _, episodeItem -> episodeItem.downloadState == DownloadState.DONE })
                .subscribeOn(schedulers.main)
                .observeOn(schedulers.background)
                .throttleFirst(BUTTON_CLICK_DEBOUNCE_IN_MILLIS, TimeUnit.MILLISECONDS)
                .subscribe(
                    { episodeActionClicked, episodeItem ->
                        when (episodeActionClicked) {
                            // Play and delete clicks are only acted on for items whose download is
                            // DONE; clicks on other items are filtered out before this point.
                            MyDownloadsEpisodeActionClicked.PLAY -> {
                                when (episodeItem.showType) {
                                    // Catch-up playback logs a listing-play event and plays a
                                    // local CatchUpStreamModel under the view's brand.
                                    ShowType.RADIO -> {
                                        foregroundAnalytics.logMyDownloadsEpisodeListingPlay()
                                        streamMultiplexer.playCatchUp(
                                            toCatchUpDownloadModel(
                                                episodeItem,
                                                view.brand
                                            ),
                                            view.brand
                                        )
                                    }
                                    // Podcast playback reports a stream start with the local
                                    // podcast stream type and a literal "0" as the last argument,
                                    // then plays the local file.
                                    ShowType.PODCAST -> {
                                        podcastsAnalytics.streamStarted(
                                            episodeItem.episodeId,
                                            episodeItem.showId,
                                            System.currentTimeMillis(),
                                            AnalyticsStreamType.PODCAST_LOCAL.streamName,
                                            view.showId,
                                            episodeItem.episodeId,
                                            "0"
                                        )
                                        streamMultiplexer.play(toPodcastDownloadModel(episodeItem))
                                    }
                                }

                            }
                            // Deleting a finished episode goes through the same subject as
                            // cancelling a download. SHOW_DELETE_DIALOG is handled by its own
                            // subscription above, so the else branch ignores it here.
                            MyDownloadsEpisodeActionClicked.DELETE ->
                                deleteEpisodeSubject.onNext(episodeItem)
                            else -> Unit
                        }
                    },
                    { err ->
                        crashlyticsLogger.log(err.message ?: "<null>")
                    }
                ),
            deleteEpisodeSubject
                .subscribeOn(schedulers.background)
                .subscribe { item ->
                    downloadsModel.delete(
                        episodeId = item.episodeId,
                        showType = view.showType
                    )
                },
            showSubscriptionsModel.isSubscribed(view.showId)
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe { isSubscribed ->
                    view.setSubscribeButton(CatchUpEpisode.SubscriptionState.fromSubscribed(isSubscribed))
                },
            view.subscriptionButtonClickObservable
                .throttleFirst(BUTTON_CLICK_DEBOUNCE_IN_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe { isSubscribed ->
                    view.setSubscribeButton(CatchUpEpisode.SubscriptionState.fromSubscribed(!isSubscribed))
                    // The button is flipped at once and the request follows; if the request fails,
                    // onSubscriptionError sets the button back.
                    subscriptionSubject.onNext(!isSubscribed)
                },
            subscriptionSubject
                .observeOn(schedulers.main)
                .flatMapSingle { subscribe ->
                    (if (subscribe) {
                        // Each click's Single is mapped back to the requested state, so
                        // onSubscriptionSuccess gets true after a subscribe and false after an
                        // unsubscribe.
                        showSubscriptionsModel.subscribeTo(view.showId)
                    } else {
                        showSubscriptionsModel.unsubscribeFrom(view.showId)
                    })
                        .map { subscribe }
                        .doOnSuccess { onSubscriptionSuccess(it) }
                        .onErrorReturn {
                            // The error is turned into a value, so one failed request does not end
                            // the pipeline and later clicks still work. For example, a failed
                            // subscribe (subscribe = true) resets the button to unsubscribed.
                            onSubscriptionError(view, !subscribe)
                            !subscribe
                        }
                }
                .subscribeOn(schedulers.background)
                .subscribe(),
            view.deleteAllButtonClickObservable
                .throttleFirst(BUTTON_CLICK_DEBOUNCE_IN_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.main)
                .subscribe { view.showDeleteAllDialog() },
            view.deleteAllDialogAcceptedObservable
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.background)
                .subscribe {
                    // If the cached list is empty, an empty id list is still sent to deleteAll.
                    deleteAllEpisodeSubject.onNext(episodes.map { episode -> episode.episodeId })
                },
            deleteAllEpisodeSubject
                .subscribeOn(schedulers.background)
                .subscribe { idList -> downloadsModel.deleteAll(idList, view.showType) }
        )
    }

    /**
     * Picks the subscribed or unsubscribed title and text from resources and posts them as a
     * confirmation with the fixed snackbar duration.
     */
    internal fun onSubscriptionSuccess(isSubscribed: Boolean) {
        when {
            isSubscribed -> {
                messageBus.postMessage(
                    ConfirmationMessage(
                        title = resourceProvider.getString(R.string.subscribed_title),
                        subtitle = resourceProvider.getString(R.string.subscribed_text),
                        duration = SNACKBAR_DURATION_IN_MILLIS
                    )
                )
            }
            else -> {
                messageBus.postMessage(
                    ConfirmationMessage(
                        title = resourceProvider.getString(R.string.unsubscribed_title),
                        subtitle = resourceProvider.getString(R.string.unsubscribed_text),
                        duration = SNACKBAR_DURATION_IN_MILLIS
                    )
                )
            }
        }
    }

    /**
     * isSubscribed is the state to restore, i.e. the opposite of what the failed request asked
     * for. The error text depends on whether the device is offline at the moment of failure.
     */
    internal fun onSubscriptionError(view: IMyDownloadsShowView, isSubscribed: Boolean) {
        view.setSubscribeButton(
            CatchUpEpisode.SubscriptionState.fromSubscribed(
                isSubscribed
            )
        )
        showErrorMessage(connectivityManager.getStatus() == ConnectivityStatus.NO_CONNECTION)
    }

    /**
     * Offline errors carry a title and a try-again subtitle; any other error carries only the
     * unexpected-error title.
     */
    private fun showErrorMessage(noConnectivity: Boolean = false) {
        // Show error when something goes wrong
        if (noConnectivity) {
            messageBus.postMessage(
                ErrorMessage(
                    title = resourceProvider.getString(R.string.error_network_title),
                    subtitle = resourceProvider.getString(R.string.error_network_description_try_again)
                )
            )
        } else {
            messageBus.postMessage(
                ErrorMessage(
                    title = resourceProvider.getString(R.string.error_unexpected_title)
                )
            )
        }
    }

    /**
     * Keeps only events that need the user's consent: connected, on a non-Wi-Fi network, and with
     * mobile-data downloads not yet allowed.
     */
    private fun <T> filterOverMeteredNetwork(source: Observable<T>) =
        source
            .filter { connectivityManager.isConnected() }
            .filter { connectivityManager.getStatus() == ConnectivityStatus.NON_WIFI }
            .filter {
                !preferences.getDownloadOverMeteredNetwork().get()
            }

    /**
     * Lets a download proceed when connected on Wi-Fi, or on a non-Wi-Fi network with the
     * preference set. Any other status is rejected, so this filter and filterOverMeteredNetwork
     * never both pass the same click.
     */
    private fun <T> filterDownloadItemState(source: Observable<T>) =
        source
            .filter { connectivityManager.isConnected() }
            .filter {
                // Status is read twice here, so a change between the two reads is seen by the
                // second check.
                when {
                    connectivityManager.getStatus() == ConnectivityStatus.WIFI ->
                        true
                    connectivityManager.getStatus() == ConnectivityStatus.NON_WIFI
                            && preferences.getDownloadOverMeteredNetwork().get() ->
                        true
                    else ->
                        false
                }
            }

    /**
     * Each new list of podcast downloads replaces the previous inner stream through switchMap, so
     * status, position and streaming streams for removed episodes are disposed.
     */
    private fun getPodcastEpisodesWithStatusObservable(
        downloadedPodcastEpisodesObservable: Observable<List<PodcastEpisodesEntity>>,
        view: IMyDownloadsShowView
    ): Observable<List<MyDownloadsEpisodeItem>> =
        downloadedPodcastEpisodesObservable
            .switchMap { downloads ->
                // Combines download progress, play position and playing state for every episode
                Observable.combineLatest(
                    getEpisodesWithDownloadProgressObservable(downloads),
                    getEpisodesPlayPositionsObservable(downloads),
                    getStreamingEpisodeObservable(downloads),
                    Function3<Map<PodcastEpisodesEntity, DownloadingStatus>,
                            Map<PodcastEpisodesEntity, Pair<Long, Long>>,
                            Optional<PodcastEpisodesEntity>,
                            List<MyDownloadsEpisodeItem>> { downloadStatuses, playPositions, streamingEpisode ->
                        downloads.map { episode ->
                            val downloadingStatus = downloadStatuses[episode]
                            // Lookups are keyed by the entity itself, so they depend on its equals
                            // and hashCode. A missing entry falls back to progress 0, state NONE
                            // and zero play position and duration.
                            val playPosition = playPositions[episode]
                            toMyDownloadsEpisodeItem(
                                episode,
                                view,
                                downloadingStatus?.progress ?: 0,
                                downloadingStatus?.downloadState ?: DownloadState.NONE,
                                playPosition?.first ?: 0L,
                                playPosition?.second ?: 0L,
                                streamingEpisode.isPresent && streamingEpisode.get() == episode
                            )
                        }
                    }
                )
            }

    /**
     * Same combination as the podcast path, for catch-up rows; the Flowable is converted so both
     * paths return an Observable.
     */
    private fun getCatchupEpisodesWithStatusObservable(
        episodesObservable: Flowable<List<CatchupEpisodeWithExtras>>,
        view: IMyDownloadsShowView
    ): Observable<List<MyDownloadsEpisodeItem>> =
        episodesObservable
            .toObservable()
            .switchMap { episodes ->
                // Combines download progress, play position and playing state for every episode
                Observable.combineLatest(
                    getCatchupEpisodesWithDownloadProgressObservable(episodes),
                    getCatchupEpisodesPlayPositionsObservable(episodes),
                    getCatchupStreamingEpisodeObservable(episodes),
                    Function3<Map<CatchupEpisodeWithExtras, DownloadingStatus>,
                            Map<CatchupEpisodeWithExtras, Pair<Long, Long>>,
                            Optional<CatchupEpisodeWithExtras>,
                            List<MyDownloadsEpisodeItem>> { downloadStatuses, playPositions, streamingEpisode ->
                        episodes.map { episode ->
                            val downloadingStatus = downloadStatuses[episode]
                            // The catch-up overload takes the download state after isPlaying and a
                            // file size read from disk through fileUtils, unlike the podcast
                            // overload's argument order.
                            val playPosition = playPositions[episode]
                            toMyDownloadsEpisodeItem(
                                episode,
                                view,
                                downloadingStatus?.progress ?: 0,
                                playPosition?.first ?: 0L,
                                playPosition?.second ?: 0L,
                                streamingEpisode.isPresent && streamingEpisode.get() == episode,
                                downloadingStatus?.downloadState ?: DownloadState.NONE,
                                fileUtils.getFileSize(episode.filePath)
                            )
                        }
                    }
                )
            }

    /**
     * Each episode's position stream is de-duplicated, then all are combined into a map from
     * episode to progress and duration. For example, an episode with no stored position maps to
     * (0, 0).
     */
    internal fun getEpisodesPlayPositionsObservable(
        downloads: List<PodcastEpisodesEntity>
    ): Observable<Map<PodcastEpisodesEntity, Pair<Long, Long>>> =
        combineLatest(
            downloads
                .map { podcastEpisode ->
                    episodePositionsModel
                        .getEpisodePositionObservable(
                            podcastEpisode.episodeId
                        )
                        .distinctUntilChanged()
                        .map { playPosition -> podcastEpisode to playPosition }
                }
        )
            .map { positions ->
                positions.associate { (episode, playPosition) ->
                    episode to (playPosition.map { it.progress }.orElse(0L) to playPosition.map { it.duration }.orElse(0L))
                }
            }

    /**
     * Same as the podcast variant, keyed by catch-up episodes, and both read positions from the
     * same episodePositionsModel by episode id.
     */
    internal fun getCatchupEpisodesPlayPositionsObservable(
        episodes: List<CatchupEpisodeWithExtras>
    ): Observable<Map<CatchupEpisodeWithExtras, Pair<Long, Long>>> =
        combineLatest(
            episodes
                .map { episode ->
                    episodePositionsModel
                        .getEpisodePositionObservable(
                            episode.episodeId
                        )
                        .distinctUntilChanged()
                        .map { playPosition -> episode to playPosition }
                }
        )
            .map { positions ->
                positions.associate { (episode, playPosition) ->
                    episode to (playPosition.map { it.progress }.orElse(0L) to playPosition.map { it.duration }.orElse(0L))
                }
            }

    /**
     * On every stream status change, finds the first downloaded episode the current stream
     * identifier is playing, or an empty Optional if none is.
     */
    internal fun getStreamingEpisodeObservable(
        downloads: List<PodcastEpisodesEntity>
    ): Observable<java8.util.Optional<PodcastEpisodesEntity>> =
        streamObservable.onStreamStatusChanged()
            .map { streamStatus -> streamStatus.streamIdentifier }
            .map { streamModel ->
                downloads
                    .filter { item ->
                        isStreamPlayingEpisode(streamModel, item.episodeId)
                    }
            }
            .map { Optional.ofNullable(it.firstOrNull()) }


    /**
     * Catch-up variant of the streaming lookup; matching goes through the same identifier check by
     * episode id.
     */
    internal fun getCatchupStreamingEpisodeObservable(
        episodes: List<CatchupEpisodeWithExtras>
    ): Observable<java8.util.Optional<CatchupEpisodeWithExtras>> =
        streamObservable.onStreamStatusChanged()
            .map { streamStatus -> streamStatus.streamIdentifier }
            .map { streamModel ->
                episodes
                    .filter { item ->
                        isStreamPlayingEpisode(streamModel, item.episodeId)
                    }
            }
            .map { Optional.ofNullable(it.firstOrNull()) }

    /**
     * Empty status Optionals are dropped, so an episode contributes to the combined map only after
     * the downloads model reports a present status for it.
     */
    internal fun getEpisodesWithDownloadProgressObservable(
        downloads: List<PodcastEpisodesEntity>
    ): Observable<Map<PodcastEpisodesEntity, DownloadingStatus>> =
        combineLatest(
            downloads
                .map { podcastEpisodesEntity ->
                    downloadsModel.getDownloadStatus(
                        podcastEpisodesEntity.episodeId,
                        ShowType.PODCAST
                    )
                        .filter { it.isPresent }
                        .map { it.get() }
                        .map { status -> podcastEpisodesEntity to status }
                }
        )
            .map { statuses -> statuses.associate { it.first to it.second } }

    /**
     * Catch-up rows are converted to CatchupEpisodeEntity because this status lookup takes an
     * entity rather than an id and show type.
     */
    internal fun getCatchupEpisodesWithDownloadProgressObservable(
        downloads: List<CatchupEpisodeWithExtras>
    ): Observable<Map<CatchupEpisodeWithExtras, DownloadingStatus>> =
        combineLatest(
            downloads
                .map { catchupEpisode ->
                    downloadsModel.getDownloadStatusFromDownloads(
                        catchupEpisode.mapToCatchupEpisodeEntity()
                    )
                        .filter { it.isPresent }
                        .map { it.get() }
                        .map { status -> catchupEpisode to status }
                }
        )
            .map { statuses -> statuses.associate { it.first to it.second } }


    /**
     * Wrapper so the filters above can call the StreamIdentifier extension with the identifier as
     * an ordinary argument.
     */
    private fun isStreamPlayingEpisode(
        streamIdentifier: StreamIdentifier<*>,
        episodeId: String
    ): Boolean =
        streamIdentifier.isStreamPlayingEpisode(episodeId)

    /**
     * Disposes every stream wired for this view; detaching a view that was never attached does
     * nothing.
     */
    override fun onDetach(view: IMyDownloadsShowView) {
        viewSubscriptions.remove(view)?.dispose()
    }

    /**
     * RADIO maps to the catch-up sign-in gate origin and every other show type to the podcasts
     * origin; the screen string of that origin is returned.
     */
    internal fun getOriginScreen(view: IMyDownloadsShowView): String {
        return (if (view.showType == ShowType.RADIO) {
            SignInGateOrigin.CATCHUP
        } else {
            SignInGateOrigin.PODCASTS
        }).screen
    }

    /**
     * Builds a local podcast stream that plays the downloaded file path. When the item has no
     * publish dates, both are formatted from startDate with the given day, month and year
     * patterns, the extended one with a day ordinal.
     */
    private fun toPodcastDownloadModel(item: MyDownloadsEpisodeItem): PodcastStreamModel {
        return PodcastStreamModel(
            PodcastModel(
                id = item.episodeId,
                parentId = item.showId,
                author = item.showAuthor,
                title = item.episodeTitle,
                showTitle = item.showTitle,
                publishDate = item.publishDate ?: DateUtils
                    .formatDate(item.startDate, "dd MMMM yyyy"),
                extPublishDate = item.extPublishDate ?: DateUtils
                    .formatDateWithDayOrdinalIndicator(
                        item.startDate,
                        "EEEE d MMMM yyyy"
                    ),
                imageUrl = item.episodeImage.imageId,
                playUrl = item.filePath,
                universalLink = item.universalLink
            ),
            AudioPlaybackOrigin.LOCAL
        )
    }

    /**
     * Builds a local catch-up stream that plays from the file path; a missing end date is derived
     * from the start date and duration through DateUtils.
     */
    private fun toCatchUpDownloadModel(item: MyDownloadsEpisodeItem, brand: Brand) =
        CatchUpStreamModel(
            CatchUpModel(
                id = item.episodeId,
                showId = item.showId,
                title = item.episodeTitle,
                startDate = item.startDate,
                endDate = item.endDate
                    ?: DateUtils.getDurationAddedToNearestFiveMinutes(
                        item.startDate,
                        item.duration
                    ),
                imageUrl = item.episodeImage.imageId,
                playUrl = item.filePath,
                brand = brand,
                universalLink = item.universalLink
            ),
            AudioPlaybackOrigin.LOCAL
        )

    /**
     * The item's duration prefers the entity's own value and falls back to the play-position
     * duration only when the entity's is zero or negative. For example, entity 0 and position
     * 1800000 give 1800000. The brand is a fixed constant, and showAuthor keeps its default
     * because the caller in this class doesn't pass it.
     */
    @Suppress("LongParameterList")
    internal fun toMyDownloadsEpisodeItem(
        entity: PodcastEpisodesEntity,
        view: IMyDownloadsShowView,
        downloadProgress: Int,
        downloadState: DownloadState,
        playProgress: Long,
        duration: Long,
        isPlaying: Boolean,
        showAuthor: String = ""
    ) =
        MyDownloadsEpisodeItem(
            downloadManagerId = entity.downloadManagerId,
            showType = view.showType,
            showId = view.showId,
            episodeId = entity.episodeId,
            filePath = entity.filePath,
            startDate = entity.airtime,
            showTitle = view.showTitle,
            episodeTitle = entity.title,
            imageUrl = entity.episodeImage,
            remoteUrl = entity.remoteUrl,
            duration = if (entity.duration > 0) entity.duration else duration,
            size = entity.size,
            downloadTime = entity.downloadTime,
            downloadState = downloadState,
            downloadProgress = downloadProgress,
            playProgress = playProgress,
            isStreaming = isPlaying,
            expiresAt = EpisodeUtils.getExpiry(entity.airtime),
            showAuthor = showAuthor,
            publishDate = entity.pubDate,
            extPublishDate = entity.extPubDate,
            brand = Brand.GLOBAL,
            universalLink = entity.universalLink
        )

    /**
     * Both showTitle and episodeTitle come from the view's show title. A missing download date
     * becomes the current time, and the brand is resolved from the stored brand name.
     */
    @Suppress("LongParameterList")
    internal fun toMyDownloadsEpisodeItem(
        extras: CatchupEpisodeWithExtras,
        view: IMyDownloadsShowView,
        downloadProgress: Int,
        playProgress: Long,
        duration: Long,
        isPlaying: Boolean,
        downloadState: DownloadState,
        size: Long
    ): MyDownloadsEpisodeItem =
        MyDownloadsEpisodeItem(
            downloadManagerId = extras.downloadManagerId,
            showType = view.showType,
            showId = view.showId,
            remoteUrl = extras.fileRemoteUrl,
            filePath = extras.filePath,
            startDate = extras.startDate,
            endDate = extras.endDate,
            duration = duration,
            showTitle = view.showTitle,
            episodeTitle = view.showTitle,
            size = size,
            downloadTime = extras.downloadDate ?: Date(),
            expiresAt = EpisodeUtils.getExpiry(extras.startDate),
            isStreaming = isPlaying,
            episodeId = extras.episodeId,
            downloadState = downloadState,
            downloadProgress = downloadProgress,
            imageUrl = extras.imageUrl,
            playProgress = playProgress,
            brand = Brand.getBrandByName(extras.brand),
            universalLink = extras.universalLink
        )

    /**
     * Builds the download request from a list item; the show part reuses the episode title and
     * image and the show title as station name, with an empty description.
     */
    private fun mapToDownloadItemModel(item: MyDownloadsEpisodeItem, showType: ShowType) =
        DownloadItemModel(
            showDownloadItem = ShowDownloadItem(
                showId = item.showId,
                title = item.episodeTitle,
                imageUrl = item.episodeImage.imageId,
                showType = showType,
                brand = item.brand,
                stationName = item.showTitle,
                description = ""
            ),
            episodeDownloadItem = EpisodeDownloadItem(
                episodeId = item.episodeId,
                startDate = item.startDate,
                pubDate = item.publishDate,
                extPubDate = item.extPublishDate,
                title = item.episodeTitle,
                size = item.size,
                remoteUrl = item.remoteUrl,
                imageUrl = item.episodeImage.imageId,
                filename = item.filePath,
                showId = item.showId,
                universalLink = item.universalLink
            )
        )

    /**
     * Copies the stored catch-up fields into an entity so getDownloadStatusFromDownloads can match
     * it against the downloads it tracks.
     */
    private fun CatchupEpisodeWithExtras.mapToCatchupEpisodeEntity() =
        CatchupEpisodeEntity(
            episodeId = episodeId,
            showId = showId,
            startDate = startDate,
            endDate = endDate,
            fileRemoteUrl = fileRemoteUrl,
            filePath = filePath,
            downloadManagerId = downloadManagerId,
            downloadState = downloadState,
            downloadDate = downloadDate,
            universalLink = universalLink
        )
}
