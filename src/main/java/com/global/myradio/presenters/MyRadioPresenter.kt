/*
 * onAttach reads the My Radio parameters once and builds one shared tracklist stream for the brand
 * that replays its last value. That stream retries with connectivity checks and backoff, and the
 * current track, the upcoming tracks and the voting state all derive from it. A listener object is
 * made for each view, added to the view and kept in viewListeners so that onDetach can remove it.
 * The streams are subscribed with subscribeUntilDetached, and their errors go only to foreground
 * analytics.
 */
package com.global.myradio.presenters

import com.global.core.IForegroundAnalytics
import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.MyRadioComplianceModel
import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.myradio.MyRadioAnalytics
import com.global.myradio.injection.MyRadioParameterProvider
import com.global.myradio.models.MyRadioDeepLinkFactory
import com.global.myradio.models.MyRadioLiveEpisodeInfoModel
import com.global.myradio.models.MyRadioTrackInfo
import com.global.myradio.views.IMyRadioView
import com.global.myradio.views.MyRadioViewListener
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The My Radio screen: shows the playlist with the listener's scores, and turns swipes, votes,
 * removals and presenter link taps into calls on the stream, score model and navigator.
 */
class MyRadioPresenter(
    private val parameterProvider: MyRadioParameterProvider,
    private val tracklistObservableFactory: ITracklistObservableFactory,
    private val streamMultiplexer: IStreamMultiplexer,
    private val streamObservable: IStreamObservable,
    private val retryHandler: IRetryHandler,
    private val complianceModel: MyRadioComplianceModel,
    private val deepLinkFactory: MyRadioDeepLinkFactory,
    private val foregroundAnalytics: IForegroundAnalytics,
    private val liveEpisodeInfoModel: MyRadioLiveEpisodeInfoModel,
    private val localizationModel: ILocalizationModel,
    private val analytics: MyRadioAnalytics,
    private val navigator: INavigator
) : Presenter<IMyRadioView>() {

    /**
     * Keeps one listener per attached view, so onDetach unregisters the same object that onAttach
     * added.
     */
    private val viewListeners = mutableMapOf<IMyRadioView, MyRadioViewListener>()

    override fun onAttach(view: IMyRadioView) {
        // Read once: the player model sets the parameters when My Radio starts playing.
        val parameters = parameterProvider.myRadioParameters
        val brand = parameters.brand
        // replay(1).refCount() lets every subscription below share one upstream subscription and
        // hands a late subscriber the latest tracklist. The upstream is disposed when the last
        // subscriber leaves.
        val tracklist = RxJavaInterop.toV2Observable(tracklistObservableFactory.getMyRadioTracklistObservable(brand).tracklist)
            .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
            .replay(1)
            .refCount()
        // A tracklist with no current track maps to MyRadioTrackInfo.EMPTY, because RxJava 2
        // streams cannot carry null.
        val currentTrack = tracklist.map { it.currentTrack ?: MyRadioTrackInfo.EMPTY }

        val listener = object : MyRadioViewListener {
            override fun onHeroTrackSwiped() {
                // take(1) reads the replayed current track once and completes, so each swipe skips
                // exactly once. A track that is not a MyRadioTrackInfo is still skipped but gets
                // no analytics.
                currentTrack.take(1).subscribeUntilDetached({ track ->
                    (track as? MyRadioTrackInfo)?.let { analytics.skipSwipe(brand, it.trackId, it.title, it.artist) }
                    streamMultiplexer.skip()
                }, ::onError)
            }

            override fun onPresenterLinkTapped(presenterLink: MyRadioPresenterLinkDTO) {
                analytics.presenterLinkTapped(brand, presenterLink.contentUrl)
                // Navigates only when the factory gives a deep-link action for this link and
                // brand. Otherwise the tap is only logged.
                deepLinkFactory.getDeepLinkOptionalActionFrom(presenterLink, brand).ifPresent { navigator.navigate(it) }
            }

            override fun onTrackRemoved(trackId: Int) {
                tracklistObservableFactory.getMyRadioTracklistManipulator(brand).removeTrack(trackId)
            }

            override fun onBackToLiveClicked(fromBackPress: Boolean) {
                // Both analytics calls also log the stream as stopped.
                if (fromBackPress) analytics.backPressed(parameters.stationId, brand)
                else analytics.backToLivePressed(parameters.stationId, brand)
                streamMultiplexer.playLive(brand)
                view.backToLive()
            }

            override fun onVoteUp() {
                // The score model is fetched from the provider on every vote rather than held by
                // the presenter.
                parameterProvider.getTrackScoreModel().voteUp()
            }

            override fun onVoteDown() {
                parameterProvider.getTrackScoreModel().voteDown()
            }

            // A thumbs down moves on from the track once its animation is over; voting comes back
            // with the next track.
            override fun onVoteDownAnimationEnd() {
                streamMultiplexer.skip()
            }
        }
        // Adding the listener and recording it happen together, so that onDetach can undo both.
        view.addListener(listener)
        viewListeners[view] = listener
        view.setLabelBrand(brand)

        // switchMap drops the live-info and score lookups of the previous track as soon as the
        // current track changes, so a late score cannot land on a newer track.
        currentTrack
            .switchMap { liveEpisodeInfoModel.getLiveInfoMap(it, brand) }
            .switchMap(::withScore)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDetached(view::setCurrentTrack, ::onError)

        // Re-enables voting once for each new playlist item id. Tracks that are not My Radio items
        // count as id 0, so for ids 12, 12, 0, 0, 15 voting is enabled three times.
        currentTrack
            .map { (it as? MyRadioTrackInfo)?.id ?: 0 }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDetached({ view.setVotingEnabled(true) }, ::onError)

        tracklist
            .map { it.upcomingTracks }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDetached(view::setUpcomingTracks, ::onError)

        // Only the first compliance value counts. If it is true the reminder is shown once, and if
        // it is false nothing happens.
        complianceModel.getHasAcceptedComplianceObservable()
            .take(1)
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDetached({ view.showMyRadioComplianceReminder() }, ::onError)

        // Once this brand's My Radio has played, any other stream taking over closes the screen.
        streamObservable.onStreamStatusChanged()
            .map { MyRadioStreamIdentifier.matches(it.streamIdentifier, brand) }
            .distinctUntilChanged()
            .skipWhile { !it }
            .filter { !it }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDetached({ view.backToLive() }, ::onError)
    }

    override fun onDetach(view: IMyRadioView) {
        // Only a view that was attached here has a stored listener, so removeListener runs only
        // for such a view.
        viewListeners.remove(view)?.let { view.removeListener(it) }
        super.onDetach(view)
    }

    // Songs carry the listener's score for the track; adverts and presenter links have none.
    private fun withScore(track: ITrackInfo): Observable<ITrackInfo> =
        if (track is MyRadioTrackInfo && track.trackType == TrackType.SONG)
            /**
             * Re-emits the song with every score that the model gives for its track id.
             * MyRadioTrackInfo(track, score) keeps the same playlist item.
             */
            parameterProvider.getTrackScoreModel().getScoreObservable(track.trackId).map { MyRadioTrackInfo(track, it) }
        else Observable.just(track)

    private fun onError(throwable: Throwable) {
        // Errors are only logged; the stream that failed ends, and the view gets no error state.
        foregroundAnalytics.logException(throwable)
    }
}
