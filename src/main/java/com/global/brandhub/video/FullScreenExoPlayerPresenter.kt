/*
 * Runs the full-screen live video screen as an MVI presenter: each intent resolves to an action,
 * and each action's processor stream emits reducers that transform FullScreenExoPlayerState. The
 * initial intent starts watching live video stream status, so buffering shows loading, playing
 * shows the ready player, and a stop after playback closes the view and resumes audio. Sending
 * video data starts playback through the multiplexer, backgrounding only reports analytics, and
 * closing stops the multiplexer before emitting the closing reducer. State starts as loading for
 * the brand that getBrand returns at construction.
 */
package com.global.brandhub.video

import com.global.brandhub.BrandHubAnalytics
import com.global.brandhub.video.FullScreenExoPlayerAction.BackgroundViewAction
import com.global.brandhub.video.FullScreenExoPlayerAction.CloseViewAction
import com.global.brandhub.video.FullScreenExoPlayerAction.GetDataAction
import com.global.brandhub.video.FullScreenExoPlayerAction.SendVideoDataAction
import com.global.brandhub.video.FullScreenExoPlayerIntent.BackgroundViewIntent
import com.global.brandhub.video.FullScreenExoPlayerIntent.CloseViewIntent
import com.global.brandhub.video.FullScreenExoPlayerIntent.InitialIntent
import com.global.brandhub.video.FullScreenExoPlayerIntent.SendVideoDataIntent
import com.global.brandhub.video.FullScreenExoPlayerReducer.closingViewReducer
import com.global.brandhub.video.FullScreenExoPlayerReducer.emptyReducer
import com.global.brandhub.video.FullScreenExoPlayerReducer.errorVideoReducer
import com.global.brandhub.video.FullScreenExoPlayerReducer.loadingReducer
import com.global.brandhub.video.FullScreenExoPlayerReducer.videoPlayerReadyReducer
import com.global.brandhub.video.FullScreenExoPlayerState.Companion.loadingState
import com.global.brandhub.video.PlaybackStatus.NOT_YET_STARTED
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import io.reactivex.Observable
import io.reactivex.Observable.empty
import io.reactivex.Observable.just
import io.reactivex.functions.BiFunction

/**
 * getBrand is called once here for the initial loading state, and again on every
 * SendVideoDataAction, so it may return a different brand later.
 */
internal class FullScreenExoPlayerPresenter(
        private val getBrand: () -> Brand,
        private val streamMultiplexer: IStreamMultiplexer,
        private val streamObservable: IStreamObservable,
        private val analytics: BrandHubAnalytics
): BaseMviPresenter<MviView<FullScreenExoPlayerIntent, FullScreenExoPlayerState>, FullScreenExoPlayerState, FullScreenExoPlayerIntent, FullScreenExoPlayerAction>(
        initialState = loadingState(getBrand()),
        initialIntent = InitialIntent,
        builderFunc = {
            // Emits the reducer that closes the full screen player
            fun closingView(): Observable<(FullScreenExoPlayerState) -> FullScreenExoPlayerState> =
                    just(closingViewReducer())

            registerIntentResolvers {
                // Only the initial intent maps to GetDataAction, which is what starts the stream
                // status subscription below.
                intentResolverMap[InitialIntent::class] = { GetDataAction }
            }

            processorStreamList.add {
                action -> action.ofType(GetDataAction::class.java)
                    .switchMap {
                        // Because of switchMap, a repeated GetDataAction drops the earlier
                        // subscription and restarts the scan from its seed. Only statuses of
                        // LiveVideoStreamIdentifier streams get through. An error anywhere in this
                        // chain becomes a single error reducer, and the chain then completes.
                        streamObservable.onStreamStatusChanged()
                                .filter { it.streamIdentifier is LiveVideoStreamIdentifier }
                                .map { it.state }
                                .scan(
                                        (StreamStatus.State.UNKNOWN to NOT_YET_STARTED),
                                        BiFunction<Pair<StreamStatus.State, PlaybackStatus>, StreamStatus.State, Pair<StreamStatus.State, PlaybackStatus>>
                                        { accumulatedPlaybackStatus, newState ->
                                            (newState to
                                                    if (newState in listOf(StreamStatus.State.BUFFERING, StreamStatus.State.PLAYING)) {
                                                        // The scan pairs each new state with a playback
                                                        // status that remembers whether playback ever began.
                                                        // For example, PLAYING gives (PLAYING, PLAYING), and
                                                        // a later STOPPED gives (STOPPED, STOPPED).
                                                        PlaybackStatus.PLAYING
                                                    } else if (newState == StreamStatus.State.STOPPED && accumulatedPlaybackStatus.second == PlaybackStatus.PLAYING) {
                                                        // A STOPPED that arrives before any BUFFERING or
                                                        // PLAYING keeps NOT_YET_STARTED, so a stop before
                                                        // playback never closes the view.
                                                        PlaybackStatus.STOPPED
                                                    } else {
                                                        // Other states carry the earlier status forward.
                                                        // Once it is STOPPED, it stays STOPPED until
                                                        // BUFFERING or PLAYING comes in again.
                                                        accumulatedPlaybackStatus.second
                                                    })
                                        }
                                )
                                .switchMap {
                                    // The seed (UNKNOWN, NOT_YET_STARTED) is emitted first by
                                    // scan, and it falls into the else branch.
                                    when (it.first) {
                                        StreamStatus.State.BUFFERING -> just(loadingReducer())

                                        StreamStatus.State.PLAYING -> just(videoPlayerReadyReducer())

                                        else -> if (it.second == PlaybackStatus.STOPPED) {
                                            // resumeAudio runs as a side effect when this branch
                                            // is chosen, before the closing reducer is emitted.
                                            streamMultiplexer.resumeAudio()
                                            closingView()
                                        } else {
                                            // States that are neither buffering nor playing, with
                                            // no stop after playback, emit nothing and leave the
                                            // state as it was.
                                            empty()
                                        }
                                    }
                                }
                                .onErrorReturn { errorVideoReducer(it) }
                    }
            }

            registerIntentResolvers {
                intentResolverMap[SendVideoDataIntent::class] = {
                    it as SendVideoDataIntent
                    SendVideoDataAction(it.videoUrl, it.title, it.thumbnail)
                }
            }

            processorStreamList.add {
                action -> action.ofType(SendVideoDataAction::class.java)
                    .switchMap {
                        // This is a side effect only. No reducer is emitted here, so the screen
                        // changes only once the status stream above reports buffering or playing.
                        streamMultiplexer.playLiveVideo(getBrand(), it.videoUrl, it.title, it.thumbnail)
                        empty<(FullScreenExoPlayerState)->FullScreenExoPlayerState>()
                    }
            }

            registerIntentResolvers {
                intentResolverMap[BackgroundViewIntent::class] = {
                    it as BackgroundViewIntent
                    BackgroundViewAction(it.videoTitle, it.brandId)
                }
            }

            processorStreamList.add {
                action -> action.ofType(BackgroundViewAction::class.java)
                .switchMap {
                        // The reducer leaves the state untouched, and the analytics transformer is
                        // composed around this single emission with the video title and brand id.
                        just(emptyReducer())
                            .compose(analytics.liveVideoViewBackgrounded(it.videoTitle, it.brandId))
                }
            }

            registerIntentResolvers {
                intentResolverMap[CloseViewIntent::class] = { CloseViewAction }
            }

            processorStreamList.add {
                action -> action.ofType(CloseViewAction::class.java)
                    .switchMap {
                        // The multiplexer is stopped before the closing reducer is emitted. Unlike
                        // the stop-after-playback path, this path does not call resumeAudio.
                        streamMultiplexer.stop()
                        closingView()
                    }
            }
        }

)
