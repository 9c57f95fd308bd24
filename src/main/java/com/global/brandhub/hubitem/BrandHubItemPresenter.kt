/*
 * Loads one brand's now-playing radio data and live video preview, tracks whether this brand's
 * station is playing, and handles radio and video taps, visibility changes and a delayed push
 * opt-in prompt. Each intent resolves to an action, and each action's processor returns an
 * Observable of reducers for BrandHubItemState. The station id is read once when the builder runs
 * and is shared by radio loading, stream-status matching and analytics. Navigation is attached as
 * a side effect to an emitted reducer.
 */
package com.global.brandhub.hubitem

import com.global.brandhub.BrandHubAnalytics
import com.global.brandhub.hubitem.BrandHubItemReducer.brandVisibilityReducer
import com.global.brandhub.hubitem.BrandHubItemReducer.dummyReducer
import com.global.brandhub.hubitem.BrandHubItemReducer.errorRadioReducer
import com.global.brandhub.hubitem.BrandHubItemReducer.errorVideoReducer
import com.global.brandhub.hubitem.BrandHubItemReducer.loadingReducer
import com.global.brandhub.hubitem.BrandHubItemReducer.playingRadioReducer
import com.global.brandhub.hubitem.BrandHubItemReducer.playingVideoReducer
import com.global.brandhub.hubitem.BrandHubItemReducer.successRadioReducer
import com.global.brandhub.hubitem.BrandHubItemReducer.successVideoReducer
import com.global.brandhub.livevideo.LiveVideoInteractor
import com.global.brandhub.nowplaying.NowPlayingInteractor
import com.global.brandhub.state.BrandHubItemAction
import com.global.brandhub.state.BrandHubItemAction.BrandPausedAction
import com.global.brandhub.state.BrandHubItemAction.BrandResumedAction
import com.global.brandhub.state.BrandHubItemAction.GetDataAction
import com.global.brandhub.state.BrandHubItemAction.PlayLiveRadioAction
import com.global.brandhub.state.BrandHubItemAction.PlayLiveVideoAction
import com.global.brandhub.state.BrandHubItemEffects
import com.global.brandhub.state.BrandHubItemEffects.OpenFullScreenVideo
import com.global.brandhub.state.BrandHubItemIntent
import com.global.brandhub.state.BrandHubItemIntent.BrandPausedIntent
import com.global.brandhub.state.BrandHubItemIntent.BrandResumedIntent
import com.global.brandhub.state.BrandHubItemIntent.InitialIntent
import com.global.brandhub.state.BrandHubItemIntent.PlayRadioClicked
import com.global.brandhub.state.BrandHubItemIntent.PlayVideoClicked
import com.global.brandhub.state.BrandHubItemState
import com.global.guacamole.brand.Brand
import com.global.guacamole.brand.Brand.GLOBAL
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.services.UserPushNotificationSettings
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.preferences.IBrandPreferences
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.Preferences.PushOptInNotificationState.SECOND_LAUNCH

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * getBrand is called again at each use, but the station id is fixed once when the builder calls
 * get() on the localization preference.
 */
internal class BrandHubItemPresenter(
    private val nowPlayingInteractor: NowPlayingInteractor,
    private val liveVideoInteractor: LiveVideoInteractor,
    private val getBrand: () -> Brand,
    private val streamObservable: IStreamObservable,
    private val streamMultiplexer: IStreamMultiplexer,
    private val analytics: BrandHubAnalytics,
    private val brandPreferences: IBrandPreferences,
    private val brandProvider: BrandProvider,
    private val preferences: Preferences
) : BaseMviPresenter<MviView<BrandHubItemIntent, BrandHubItemState>, BrandHubItemState, BrandHubItemIntent, BrandHubItemAction> (
    initialState = BrandHubItemState.loadingState(getBrand()),
    initialIntent = InitialIntent,
    builderFunc = {
        val stationId = brandPreferences.getLocalizationId(getBrand()).get()

        registerIntentResolvers { resolver<InitialIntent, BrandHubItemAction> {
            // InitialIntent is the presenter's initialIntent, so mapping it to GetDataAction
            // starts both feeds without any user event.
            GetDataAction
        } }

        applyRxProcessor<GetDataAction> {
            // The radio and video branches are merged so each updates the state on its own. Each
            // branch starts with a loading reducer, and onErrorReturn turns a failed request into
            // one error reducer for that branch. The radio branch also follows stream status
            // changes, so the playing flag tracks playback started elsewhere.
            Observable.merge(
                nowPlayingInteractor.nowPlaying(stationId, getBrand()).map(::successRadioReducer)
                    .onErrorReturn(::errorRadioReducer)
                    .startWith(loadingReducer())
                    .mergeWith(
                        streamObservable.onStreamStatusChanged().map {
                            // Radio counts as playing only when the active stream belongs to this
                            // brand's station and is on its way or playing; a stream for another
                            // station, or a paused, stopped or UNKNOWN state, resets the button.
                            playingRadioReducer(LiveStreamIdentifier.matchesStation(it.streamIdentifier, stationId) &&
                                    it.state !in listOf(StreamStatus.State.PAUSED, StreamStatus.State.STOPPED, StreamStatus.State.UNKNOWN))
                        }
                    ),
                liveVideoInteractor.liveVideo(getBrand()).map(::successVideoReducer)
                    .onErrorReturn(::errorVideoReducer)
                    .startWith(loadingReducer())
                    .compose(analytics.liveVideoPreviewServed())
            )
        }

        registerIntentResolvers { resolver<PlayRadioClicked, BrandHubItemAction> { PlayLiveRadioAction(brand) } }

        applyRxProcessor<PlayLiveRadioAction> {
            // playLive runs when the processor is invoked, before the returned Observable is
            // subscribed, and the state is set to playing at once; later stream status events from
            // the GetDataAction branch confirm or reset it.
            streamMultiplexer.playLive(it.brand)
            // The tap is reported with the build-time station id, not one taken from the action's
            // brand.
            Observable.just(playingRadioReducer(true)).compose(analytics.playRadioButtonTapped(stationId))
        }

        registerIntentResolvers { resolver<PlayRadioClicked, BrandHubItemAction> { PlayLiveRadioAction(brand) } }

        applyRxProcessor<PlayLiveRadioAction> {
            // Absent settings fall back to a new UserPushNotificationSettings, so the brand lookup
            // below still has a map to read.
            val preUserPushNotificationSettings =
                preferences.userPushNotificationSettings.getOrElseGet { UserPushNotificationSettings() }

            // The stored value is an int compared with an enum ordinal, so reordering
            // PushOptInNotificationState entries would change which stored values match.
            val pushOptInState =
                preferences.pushOptInNotificationScreenState.get()

            // On the second launch, offer the push opt-in screen after a delay unless the brand already has notifications on
            if (pushOptInState == SECOND_LAUNCH.ordinal) {
                // GLOBAL always qualifies; any other brand qualifies unless its default station's
                // entry is exactly true. Example: with no entry for that station the lookup gives
                // null, null != true, so the timer starts.
                if (brandProvider.get() == GLOBAL || (brandProvider.get() != GLOBAL &&
                            (preUserPushNotificationSettings.pushNotificationEnabledForBrand[
                                    brandProvider.get()?.defaultStationId] != true))
                ) {
                    // The single tick is mapped to dummyReducer so there is an emission to carry
                    // the side effect, and observeOn runs the navigation on the Android main
                    // thread after the 5000 ms wait.
                    Observable.timer(5000L, TimeUnit.MILLISECONDS)
                        .map { dummyReducer() }
                        .observeOn(AndroidSchedulers.mainThread()).addSideEffect {
                            navigation {
                                navigate(BrandHubItemEffects.OpenPushOptInFeature)
                            }
                        }
                } else {
                    // This brand's station already has notifications on, so nothing is emitted and
                    // no screen opens.
                    Observable.empty()
                }
            } else {
                // Any other stored opt-in state completes at once without a prompt.
                Observable.empty()
            }
        }

        registerIntentResolvers { resolver<BrandResumedIntent, BrandHubItemAction> { BrandResumedAction } }

        applyRxProcessor<BrandResumedAction> {
            // Each resume marks the brand visible and reports the live video preview as served
            // again.
            Observable.just(brandVisibilityReducer(true)).compose(analytics.liveVideoPreviewServed())
        }

        registerIntentResolvers { resolver<BrandPausedIntent, BrandHubItemAction> { BrandPausedAction } }

        applyRxProcessor<BrandPausedAction> {
            // Pausing only marks the brand hidden; no analytics are sent.
            Observable.just(brandVisibilityReducer(false))
        }

        registerIntentResolvers { resolver<PlayVideoClicked, BrandHubItemAction> { PlayLiveVideoAction(videoUrl, title, thumbnail, brand) } }

        applyRxProcessor<PlayLiveVideoAction> { action ->
            streamMultiplexer.stopAudio()
            // Audio is stopped first so the radio does not keep playing under the full-screen
            // video, which receives the action's fields unchanged.
            Observable.just(playingVideoReducer(true)).addSideEffect {
                navigation {
                    navigate(OpenFullScreenVideo(action.videoUrl, action.title, action.thumbnail, action.brand))
                }
            }.compose(analytics.playVideoButtonTapped())
        }
    }
)
