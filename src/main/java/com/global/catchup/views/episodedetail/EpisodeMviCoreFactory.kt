package com.global.catchup.views.episodedetail

import com.global.catchup.CatchUpAnalytics
import com.global.catchup.R
import com.global.catchup.api.CatchUpInteractor
import com.global.core.ConnectivityManagerWrapper
import com.global.core.IForegroundAnalytics
import com.global.core.IResourceProvider
import com.global.core.download.DownloadingStatus
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.error.rx2.MviErrorHandler
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.storage.Preferences
import com.global.user.models.PermissionDeniedError
import io.reactivex.Observable

import java8.util.Optional

class EpisodeMviCoreFactory(
        private val getHref: () -> String,
        private val getShowId: () -> String,
        private val getBrand: () -> Brand,
        private val getOrigin: () -> String,
        private val localizationModel: ILocalizationModel,
        private val catchUpInteractor: CatchUpInteractor,
        private val foregroundAnalytics: IForegroundAnalytics,
        private val analytics: CatchUpAnalytics,
        private val preferences: Preferences,
        private val connectivityManagerWrapper: ConnectivityManagerWrapper,
        private val errorHandler: MviErrorHandler,
        private val schedulers: SchedulersProvider,
        private val messageBus: IMessageBus,
        private val resourceProvider: IResourceProvider,
        private val episodeSideEffects: EpisodeSideEffects
) {
    /**
     * The returned lambda registers every processor on the core it is given, so it should be
     * invoked once per core.
     */
    fun create(): (MviCore<EpisodeState, EpisodeIntent, EpisodeAction>) -> Unit {
        return { core ->
            core.applyRxProcessor<EpisodeAction.GetDataAction> {
                episodeSideEffects.fetchDataSideEffectProcessor(it)
            }

            core.applyRxProcessor<EpisodeAction.GetDataAction> {
                episodeSideEffects.getShareUrlSideEffectProcessor(it)
            }

            core.applyRxProcessor<EpisodeAction.GetDataAction> {
                episodeSideEffects.patchHoldSideEffectProcessor(it, getBrand)
            }

            core.applyRxProcessor<EpisodeAction.PlayAction> {
                // Any play request clears autoplay before playback starts.
                autoplay = false
                episodeSideEffects.playEpisodeSideEffectProcessor(it)
            }

            core.applyRxProcessor<EpisodeAction.DeleteAction> {
                episodeSideEffects.deleteEpisodeIdSideEffectProcessor(it)
            }

            core.applyRxProcessor<EpisodeAction.DownloadAction> {
                episodeSideEffects.downloadEpisodeIdSideEffectProcessor(it)
            }

            core.applyRxProcessor<EpisodeAction.SubscribeAction> {
                // A failed subscribe is turned into a reducer, so the stream does not terminate
                // and later SubscribeAction events are still processed.
                episodeSideEffects.subscribeEpisodeSideEffectProcessor(it)
                        .onErrorReturn { error -> onSubscriptionError(error, showGateForSubscribe = true) }
            }

            core.applyRxProcessor<EpisodeAction.UnsubscribeAction> {
                // Same recovery as subscribe, but a permission error raises the unsubscribe gate
                // instead of the subscribe one.
                episodeSideEffects.unsubscribeEpisodeSideEffectProcessor(it)
                        .onErrorReturn { error -> onSubscriptionError(error, showGateForUnsubscribe = true) }
            }

            core.applyRxProcessor<EpisodeAction.SignInDisplayedAction> {
                analytics.trackSignInPresented()
                // Analytics only; emitting no reducer leaves the state unchanged.
                Observable.empty<(EpisodeState) -> EpisodeState>()
            }

            core.applyRxProcessor<EpisodeAction.AutodownloadsDialogDismissedAction> {
                // Dismissing the dialog turns on metered downloads, which clears that condition in
                // isWaitingForUnMeteredNetwork.
                preferences.downloadOverMeteredNetwork.set(true)
                Observable.empty<(EpisodeState) -> EpisodeState>()
            }
        }
    }

    private var autoplay = false

    /*
     * True when nothing is downloading yet and either the active network is metered while
     * metered downloads are disabled, or there is no connection at all.
     */
    private fun isWaitingForUnMeteredNetwork(downloadingStatusOptional: Optional<DownloadingStatus>): Boolean {
        // Kotlin binds && tighter than ||, so this reads as: nothing downloading AND (metered
        // network with metered downloads off, OR not connected).
        return !downloadingStatusOptional.isPresent &&
                (!preferences.downloadOverMeteredNetwork.get() &&
                connectivityManagerWrapper.isActiveNetworkMetered(true) ||
                !connectivityManagerWrapper.isConnected)
    }

    // Permission errors open the sign-in gate; any other error posts a generic error message.
    private fun onSubscriptionError(
            error: Throwable,
            showGateForSubscribe: Boolean = false,
            showGateForUnsubscribe: Boolean = false
    ): (EpisodeState) -> EpisodeState {
        // Only PermissionDeniedError opens the sign-in gate; other errors both post a message and
        // reach the state through errorReducer.
        return if (error is PermissionDeniedError) {
            EpisodeReducers.signInGateReducer(
                    showGateForSubscribe = showGateForSubscribe,
                    showGateForUnsubscribe = showGateForUnsubscribe
            )
        } else {
            // The message is posted while the reducer is being built, before it is applied to the
            // state.
            messageBus.postMessage(ErrorMessage(resourceProvider.getString(R.string.something_went_wrong)))
            EpisodeReducers.errorReducer(error)
        }
    }
}
