/*
 * Holds the dependencies and lookups that the episode-detail MVI core needs, and hands them out
 * through create(), which wraps this factory in an EpisodeCoreCreateLambda to be applied to an
 * MviCore. It also keeps an autoplay flag and two helpers: one decides whether a download must
 * wait for an unmetered network, the other turns subscription failures into state reducers.
 */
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

/**
 * Href, show id, brand and origin are passed as functions, so each read gets the value current at
 * call time rather than one fixed at construction.
 */
class EpisodeMviCoreFactory(
        internal val getHref: () -> String,
        internal val getShowId: () -> String,
        internal val getBrand: () -> Brand,
        internal val getOrigin: () -> String,
        internal val localizationModel: ILocalizationModel,
        internal val catchUpInteractor: CatchUpInteractor,
        internal val foregroundAnalytics: IForegroundAnalytics,
        internal val analytics: CatchUpAnalytics,
        internal val preferences: Preferences,
        internal val connectivityManagerWrapper: ConnectivityManagerWrapper,
        internal val errorHandler: MviErrorHandler,
        internal val schedulers: SchedulersProvider,
        internal val messageBus: IMessageBus,
        internal val resourceProvider: IResourceProvider,
        internal val episodeSideEffects: EpisodeSideEffects
) {
    /**
     * Each call builds a new lambda over this same factory, so every returned lambda shares its
     * fields, including autoplay.
     */
    fun create(): (MviCore<EpisodeState, EpisodeIntent, EpisodeAction>) -> Unit = EpisodeCoreCreateLambda(this)

    /**
     * Starts false and is a mutable field, so a change is seen by every lambda create() has
     * returned.
     */
    internal var autoplay = false

    /*
     * True when nothing is downloading yet and either the active network is metered while
     * metered downloads are disabled, or there is no connection at all.
     */
    internal fun isWaitingForUnMeteredNetwork(downloadingStatusOptional: Optional<DownloadingStatus>): Boolean {
        // Inside the parentheses && binds before ||. For example, with no status, the preference
        // off and a metered network, the result is true. Once a status is present the result is
        // always false.
        return !downloadingStatusOptional.isPresent &&
                (!preferences.downloadOverMeteredNetwork.get() &&
                connectivityManagerWrapper.isActiveNetworkMetered(true) ||
                !connectivityManagerWrapper.isConnected)
    }

    // Permission errors open the sign-in gate; any other error posts a generic error message.
    internal fun onSubscriptionError(
            error: Throwable,
            showGateForSubscribe: Boolean = false,
            showGateForUnsubscribe: Boolean = false
    ): (EpisodeState) -> EpisodeState {
        // Both gate flags default to false, so the caller must set the one matching the action
        // that failed.
        return if (error is PermissionDeniedError) {
            EpisodeReducers.signInGateReducer(
                    showGateForSubscribe = showGateForSubscribe,
                    showGateForUnsubscribe = showGateForUnsubscribe
            )
        } else {
            // The message is posted as soon as this function runs, before the returned reducer is
            // ever applied.
            messageBus.postMessage(ErrorMessage(resourceProvider.getString(R.string.something_went_wrong)))
            EpisodeReducers.errorReducer(error)
        }
    }
}
