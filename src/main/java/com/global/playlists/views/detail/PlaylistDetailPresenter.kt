/*
 * Drives the playlist detail screen as an MVI presenter: intents are resolved into actions,
 * actions are run by processors that load data or start playback, and each processor emits a
 * reducer that updates PlaylistDetailState. It starts from EMPTY_STATE with InitialIntent as the
 * first intent, which maps to GetMetadataAction. That action feeds three independent processors:
 * playlist metadata, track list and playing status. A play click reloads the playlist details,
 * tries to play them and sets the sign-in gate flag if playback is refused. Opening the gate
 * clears that flag.
 */
package com.global.playlists.views.detail

import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.playlists.data.PlaylistInfoInteractor
import com.global.playlists.playback.PlaylistStreamInteractor
import com.global.playlists.views.detail.PlaylistDetailReducers.showSignInGateReducer
import com.global.playlists.views.detail.PlaylistDetailReducers.updateIsPlaying
import com.global.playlists.views.detail.PlaylistDetailReducers.updateMetaData
import com.global.playlists.views.detail.PlaylistDetailReducers.updateTrackInfo

class PlaylistDetailPresenter(
    val getPlaylistLink: () -> String,
    private val playlistInfo: PlaylistInfoInteractor,
    private val stream: PlaylistStreamInteractor,
    val schedulers: SchedulersProvider,
    val retryHandler: IRetryHandler
) : BaseMviPresenter<MviView<PlaylistDetailIntent, PlaylistDetailState>, PlaylistDetailState, PlaylistDetailIntent, PlaylistDetailAction>(
    PlaylistDetailState.EMPTY_STATE,
    PlaylistDetailIntent.InitialIntent,
    {
        registerIntentResolvers {
            resolver<PlaylistDetailIntent.InitialIntent, PlaylistDetailAction> {
                PlaylistDetailAction.GetMetadataAction
            }
            resolver<PlaylistDetailIntent.PlayButtonClicked, PlaylistDetailAction> {
                PlaylistDetailAction.UpdatePlayAction }
            resolver<PlaylistDetailIntent.SignInGateOpened, PlaylistDetailAction> {
                PlaylistDetailAction.ResetSignInGateAction
            }
        }

        /**
         * After the retries are used up, a metadata error becomes a reducer with an empty title
         * and description, so the header is blanked rather than the error passing on.
         */
        applyRxProcessor<PlaylistDetailAction.GetMetadataAction> {
            playlistInfo.getPlaylistDetails(getPlaylistLink())
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .map { updateMetaData(it.model.title, it.model.description) }
                .onErrorReturn { updateMetaData("", "") }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
        }

        /**
         * Unlike the metadata processor, this chain has no onErrorReturn, so an error that remains
         * after the retries produces no reducer here.
         */
        applyRxProcessor<PlaylistDetailAction.GetMetadataAction> {
            playlistInfo.getTracklistDetails(getPlaylistLink())
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .map { updateTrackInfo(it) }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
        }

        /**
         * No retry handler is applied to the playing status query.
         */
        applyRxProcessor<PlaylistDetailAction.GetMetadataAction> {
            stream.isPlaylistPlaying(getPlaylistLink())
                .map { updateIsPlaying(it) }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
        }

        /**
         * Playback is started inside map on the background scheduler. No retry is applied, so a
         * failed details load produces no reducer from this chain.
         */
        applyRxProcessor<PlaylistDetailAction.UpdatePlayAction> {
            playlistInfo.getPlaylistDetails(getPlaylistLink())
                .map { playlistMetadata ->
                    // The sign-in gate is shown when playback is refused
                    val signInGate = !stream.play(playlistMetadata)
                    showSignInGateReducer(signInGate)
                }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
        }

        /**
         * Clears the gate flag synchronously, so the gate is not requested again until another
         * play is refused.
         */
        applySequentialProcessor<PlaylistDetailAction.ResetSignInGateAction> {
            showSignInGateReducer(false)
        }
    }
)
