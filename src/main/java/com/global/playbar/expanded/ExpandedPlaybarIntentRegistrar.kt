/*
 * Sets up the expanded playbar's MVI core, and is invoked as a plain function with that core. Each
 * call builds one data interactor from the current stream identifier and brand, registers the
 * intent resolvers, and then appends one processor per action type. GetMetadataAction is handled
 * by five separate processors: connectivity, HD button, seek info, sleep timer and stream status.
 * Each of these returns an Rx stream that runs on the background scheduler and is observed on
 * main. User actions go through sequential processors, which call the MediaStreamInteractor, log
 * analytics and return a reducer.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.R
import com.global.playbar.data.PlaybarActionType
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.expanded.ExpandedPlaybarReducers.closeReducer
import com.global.playbar.expanded.ExpandedPlaybarReducers.emptyReducer
import com.global.playbar.expanded.ExpandedPlaybarReducers.showSignInGateReducer
import com.global.playbar.playback.MediaStreamInteractor

// Registers all MVI processors for the expanded playbar MviCore.
internal class ExpandedPlaybarIntentRegistrar(
    private val playbarDataFactory: PlaybarDataFactory,
    val getStreamIdentifier: () -> StreamIdentifier<*>,
    val getBrand: () -> Brand?,
    val messageBus: IMessageBus,
    val resourceProvider: IResourceProvider,
    val stream: MediaStreamInteractor,
    val featuresConfigModel: IFeaturesConfigModel,
    val schedulers: SchedulersProvider,
    val analytics: PlaybarAnalytics
) : (MviCore<ExpandedPlaybarState, ExpandedPlaybarIntent, ExpandedPlaybarAction>) -> Unit {

    /**
     * Every processor closure captures the same dataInteractor and reads its controls,
     * analyticsName and analyticsExtras at the moment an action runs. The play and back-to-live
     * handlers call getStreamIdentifier and getBrand again, so they use the values current at that
     * moment.
     */
    override operator fun invoke(mviCore: MviCore<ExpandedPlaybarState, ExpandedPlaybarIntent, ExpandedPlaybarAction>) {
        // This is created once per invoke. A stream or brand change is not picked up here unless
        // invoke runs again.
        val dataInteractor = playbarDataFactory.create(streamIdentifier = getStreamIdentifier(), brand = getBrand())

        mviCore.registerIntentResolvers(IntentResolverRegistrar(mviCore))

        // Several processors react to the same GetMetadataAction. Each one feeds its own slice of
        // the metadata into state.
        mviCore.processorStreamList.add(
            RxProcessor { action: ExpandedPlaybarAction.GetMetadataAction ->
                ConnectivityHandler(this, dataInteractor, NoInternetErrorAction(this))(action)
            }
        )

        mviCore.processorStreamList.add(
            RxProcessor { action: ExpandedPlaybarAction.GetMetadataAction ->
                HdButtonHandler(this, dataInteractor)(action)
            }
        )

        // canSeek from the interactor's controls is passed to getSeekInfo. onErrorReturn turns an
        // error into the SeekInfoErrorFallback value, so a seek-info failure still produces a
        // state update instead of ending the stream with an error.
        mviCore.processorStreamList.add(
            RxProcessor { action: ExpandedPlaybarAction.GetMetadataAction ->
                stream.getSeekInfo(dataInteractor.controls.canSeek)
                    .onErrorReturn(SeekInfoErrorFallback)
                    .map(SeekInfoToStateMapper)
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
            }
        )

        mviCore.processorStreamList.add(
            RxProcessor { action: ExpandedPlaybarAction.GetMetadataAction ->
                stream.isSleepTimerActive()
                    .map(SleepTimerToStateMapper)
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
            }
        )

        mviCore.processorStreamList.add(
            RxProcessor { action: ExpandedPlaybarAction.GetMetadataAction ->
                StreamStatusHandler(this, dataInteractor)(action)
            }
        )

        // The play button acts as a toggle. In PLAYING it stops the stream, and in STOPPED or
        // PAUSED it plays. In any other state nothing happens, but emptyReducer is still returned.
        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.PlayAction ->
                if (stream.streamState == StreamStatus.State.PLAYING) {
                    // canPause from the controls is passed through to stop, and the interactor
                    // decides what to do with it.
                    stream.stop(dataInteractor.controls.canPause)
                    analytics.logStopEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras)
                } else {
                    if (stream.streamState == StreamStatus.State.STOPPED || stream.streamState == StreamStatus.State.PAUSED) {
                        // The identifier is fetched again here, not taken from the one used to
                        // build dataInteractor.
                        stream.play(getStreamIdentifier())
                        analytics.logPlayEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras)
                    }
                }
                emptyReducer()
            }
        )

        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.SkipTrackAction ->
                stream.skipTrack()
                analytics.logSkipEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras)
                emptyReducer()
            }
        )

        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.SeekForwardAction ->
                stream.seekForward()
                // The offset is logged with a sign: forward seeks log 30, and backward seeks below
                // log -10.
                analytics.logSeekEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras, 30)
                emptyReducer()
            }
        )

        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.SeekBackwardAction ->
                stream.seekBackward()
                analytics.logSeekEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras, -10)
                emptyReducer()
            }
        )

        // This only updates the seek info from the user's position and maps the result into state.
        // Moving the stream itself is done by the UpdateStreamProgress processor below.
        mviCore.processorStreamList.add(
            RxProcessor { action: ExpandedPlaybarAction.UpdateSeekValues ->
                stream.updateSeekInfoFromUser(action.position)
                    .map(UpdateSeekInfoMapper)
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
            }
        )

        // The button's behaviour comes from the interactor's controls.actionType, not from the
        // action. Any type other than BACK_TO_LIVE or SKIP leaves state unchanged.
        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.InvokeButtonAction ->
                when (dataInteractor.controls.actionType) {
                    PlaybarActionType.BACK_TO_LIVE -> {
                        // Live playback uses the brand as it is at this moment, then the playbar
                        // closes.
                        stream.playLive(getBrand())
                        analytics.logBackToLiveEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras)
                        closeReducer()
                    }
                    PlaybarActionType.SKIP -> when {
                        // If the sign-in gate should be shown, the skip is not performed and
                        // nothing is logged; the gate is shown in its place.
                        stream.shouldShowSignInGate() -> {
                            showSignInGateReducer(true)
                        }
                        else -> {
                            stream.skipTrack()
                            analytics.logSkipEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras)
                            // closeReducer receives true only when hasMyRadioCompliance returns
                            // false. For example, if the stream has that compliance, false is
                            // passed.
                            closeReducer(!stream.hasMyRadioCompliance())
                        }
                    }
                    else -> emptyReducer()
                }
            }
        )

        // The reducer is built straight from the action, with no call to the stream or to
        // analytics.
        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.ResetSignInGateAction ->
                ResetSignInGateReducer(action)
            }
        )

        // Analytics is logged before the stream position is changed.
        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.UpdateStreamProgress ->
                analytics.logScrubEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras)
                stream.updateStreamFromUser(action.position)
                emptyReducer()
            }
        )

        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.SleepTimerAction ->
                analytics.logSleepTimerOpenEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras)
                emptyReducer()
            }
        )

        // The HD toggle goes through the same sign-in gate check as skip. While the gate applies,
        // HD is not toggled and no snackbar is posted.
        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.ToggleHDAction ->
                when {
                    stream.shouldShowSignInGate() -> {
                        showSignInGateReducer(true)
                    }
                    else -> {
                        // toggleHD returns the resulting HD state. That single value drives both
                        // the analytics event and the snackbar text.
                        val result = stream.toggleHD(getBrand())
                        analytics.logHDToggleEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras, result)
                        openHDSnackBar(result)
                        emptyReducer()
                    }
                }
            }
        )

        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.ClosePlaybarAction ->
                analytics.logCloseEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras)
                closeReducer()
            }
        )

        mviCore.processorStreamList.add(
            SequentialProcessor { action: ExpandedPlaybarAction.CastAction ->
                analytics.logCastEvent(dataInteractor.analyticsName, dataInteractor.analyticsExtras)
                emptyReducer()
            }
        )
    }

    /**
     * Picks a matching title and subtitle string pair from isOn and posts them as a
     * ConfirmationMessage on the message bus. For example, true gives the hd_on title and
     * subtitle, and false gives the hd_off pair.
     */
    private fun openHDSnackBar(isOn: Boolean) {
        messageBus.postMessage(ConfirmationMessage(resourceProvider.getString(
            when (isOn) {
                true -> R.string.expanded_playbar_hd_on_snackbar_title
                false -> R.string.expanded_playbar_hd_off_snackbar_title
            }
        ), resourceProvider.getString(when (isOn) {
            true -> R.string.expanded_playbar_hd_on_snackbar_subtitle
            false -> R.string.expanded_playbar_hd_off_snackbar_subtitle
        })))
    }
}
