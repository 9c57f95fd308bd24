/*
 * Drives a playbar view for a playlist stream. On attach it wires the view's clicks to the stream
 * multiplexer and subscribes the view to stream state, track info and the playlist name; on detach
 * it tears both down. Per-view state lives in two maps keyed by the view, so several views can be
 * attached at once, and each is released by its own onDetach. Track info and subtitle depend on
 * whether the container shows the home screen and on the tracklist's current track. Network
 * lookups are retried through the injected retry handler, and results are delivered on the Android
 * main thread.
 */
package com.global.playlists.playback.playbar

import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.error.rx.IRetryHandler
import com.global.guacamole.data.bff.playlists.PlaylistService
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.ContextualPlaybarPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.types.Logger
import com.global.playlists.data.models.PlaylistTrackInfoModel
import com.global.user.models.ISignInUserModel
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class PlaylistPlaybarPresenter @Inject constructor() : ContextualPlaybarPresenter(), IPresenter<IPlaybarView> {

    @Inject lateinit var streamMultiplexer: IStreamMultiplexer
    @Inject lateinit var tracklistObservable: ITracklistObservable
    @Inject lateinit var trackInfoModel: PlaylistTrackInfoModel
    @Inject lateinit var playlistsApi: PlaylistsApi
    @Inject lateinit var signInUserModel: ISignInUserModel
    @Inject lateinit var featuresConfigModel: IFeaturesConfigModel
    @Inject lateinit var retryHandler: IRetryHandler
    @Inject lateinit var streamObservable: IStreamObservable

    /**
     * Holds one composite of three subscriptions per attached view; onDetach removes it and
     * unsubscribes it.
     */
    private val subscriptions: MutableMap<IPlaybarView, Subscription> = HashMap()
    /**
     * Kept so that the same listener instance added in onAttach can be removed from the view on
     * detach.
     */
    private val viewListeners: MutableMap<IPlaybarView, PlaybarViewListener> = HashMap()

    /**
     * Falls back to PlaylistStreamModel.EMPTY when the view's identifier is not a playlist
     * identifier, so later calls still get a model and use its link.
     */
    private fun getPlaylistModel(view: IPlaybarView): PlaylistStreamModel {
        val playlistModel: PlaylistStreamModel
        if (view.streamIdentifier is PlaylistStreamIdentifier) {
            val streamIdentifier = view.streamIdentifier as PlaylistStreamIdentifier
            playlistModel = streamIdentifier.streamModel
        } else {
            playlistModel = PlaylistStreamModel.EMPTY
        }
        return playlistModel
    }

    override fun onAttach(view: IPlaybarView) {
        super.onAttach(view)
        // Captured once at attach, so the listener and every lookup below use this model until the
        // view is attached again.
        val playlistModel = this.getPlaylistModel(view)
        val listener = object : PlaybarViewListener {
            override fun onPlayClicked() {
                // When the sign-in gate applies, playback starts only from the callback passed to
                // openSignIn; otherwise it starts at once.
                if (signInUserModel.shouldShowSignInGate()) {
                    view.openSignIn(Runnable {
                        streamMultiplexer.playPlaylist(playlistModel)
                    })
                } else {
                    streamMultiplexer.playPlaylist(playlistModel)
                }
            }

            override fun onPauseClicked() {
                // This listener throws for pause and skip; the skip control is hidden during
                // attach.
                throw RuntimeException("PLAYLIST STREAM CANNOT PAUSE")
            }

            override fun onStopClicked() {
                streamMultiplexer.stop()
            }

            override fun onSkipClicked() {
                throw RuntimeException("PLAYLIST STREAM CANNOT SKIP")
            }

            override fun onPlaybarClicked() {
                view.openExpandedPlaybar()
            }
        }
        view.addListener(listener)
        viewListeners.put(view, listener)


        val isDisplayingHomeScreen = getIsDisplayingHomeScreenObservable(view.getContainer())
        val displayPlaybarObservable = tracklistObservable.tracklist
                .map(Func1<Tracklist, ITrackInfo> { it.currentTrack })
                .map(Func1<ITrackInfo, Boolean> { it == null })
        // Emits true while the home screen is shown or there is no current track;
        // distinctUntilChanged lets only changes of that flag reach the subtitle lookup.
        val playlistInfoObservable  = Observable.combineLatest(isDisplayingHomeScreen, displayPlaybarObservable, Func2<Boolean, Boolean, Boolean> { b1, b2 -> b1 || b2 })
                .distinctUntilChanged()
        // A second home-screen observable is built for the track info combination instead of
        // sharing the first one.
        val isDisplayingHomeScreenForTrackInfo = getIsDisplayingHomeScreenObservable(view.getContainer())
        // On the home screen or without a current track, the playlist's station track info is shown instead
        val trackInfoObservable = Observable.combineLatest(isDisplayingHomeScreenForTrackInfo,
                                                           tracklistObservable.tracklist.map(Func1<Tracklist, ITrackInfo> { tracklist -> tracklist.currentTrack }),
                                                           Func2<Boolean, ITrackInfo, ITrackInfo> { isDisplayingHomeScreen, currentTrack -> if (isDisplayingHomeScreen || currentTrack == null) null else currentTrack })
                .distinctUntilChanged()
                .switchMap(object : Func1<ITrackInfo, Observable<out ITrackInfo>> {
                    override fun call(trackInfo: ITrackInfo?): Observable<out ITrackInfo> {
                        // A real current track is shown as is. A null, meaning the home screen is
                        // shown or there is no track, is replaced by the station track info for
                        // the playlist link. switchMap drops that lookup once a real track
                        // arrives.
                        if (trackInfo != null) {
                            return Observable.just(trackInfo)
                        } else return RxJavaInterop.toV1Observable<ITrackInfo>(
                                trackInfoModel.getStationTrackInfoObservable(playlistModel.model.link),
                                BackpressureStrategy.BUFFER)
                                .retryWhen(retryHandler)
                    }
                })
        val streamStateObservable = streamObservable.onStreamStatusChanged1()
                .map(Func1<StreamStatus, StreamStatus.State> { it.state })

        // Skip is hidden because this presenter's skip handler throws.
        view.setSkipVisibility(false)
        subscriptions.put(view, CompositeSubscription(
                streamStateObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<StreamStatus.State> { state ->
                                    val isLoading = state == StreamStatus.State.PRELOADING || state == StreamStatus.State.BUFFERING
                                    // The button shows the action to take. For example, STOPPED
                                    // gives PLAYING; PLAYING, BUFFERING or PRELOADING give
                                    // STOPPED, and the last two also turn the buffering indicator
                                    // on.
                                    val isStopped = state == StreamStatus.State.STOPPED
                                    view.setBuffering(isLoading)
                                    view.setPlaybackAction(if (isStopped) StreamStatus.State.PLAYING else StreamStatus.State.STOPPED)
                                }),
                trackInfoObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<ITrackInfo> { trackInfo ->
                            view.setTitle(trackInfo.title, trackInfo.artist)
                            view.setImageUrl(trackInfo.imageThumbnailUrl)
                        }),
                playlistInfoObservable
                        .switchMap(object : Func1<Boolean, Observable<out String>> {
                            // Each emission restarts the playlist request, and switchMap drops any
                            // request still in flight. The boolean does not change the request; it
                            // only marks when to refresh.
                            override fun call(displayPlaybarObservable: Boolean): Observable<out String> {
                                return RxJavaInterop.toV1Observable(playlistsApi.playlist(playlistModel.model.link), BackpressureStrategy.BUFFER)
                                        .retryWhen(retryHandler)
                                        .map(object : Func1<PlaylistService, String> {
                                            override fun call(playlistsService: PlaylistService): String {
                                                // A missing station name becomes an empty subtitle.
                                                return playlistsService.station.name ?: ""
                                            }
                                        })
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<String> { name -> view.setSubtitle(name) })
        ))
    }

    override fun onDetach(view: IPlaybarView) {
        // View updates stop before the listener is removed and super runs. For a view that was
        // never attached, remove returns null and the unsubscribe is skipped.
        subscriptions.remove(view)?.unsubscribe()
        view.removeListener(viewListeners.remove(view))
        super.onDetach(view)
    }

    companion object {
        private val LOG = Logger.FACTORY.create(PlaylistPlaybarPresenter::class.java)
    }
}
