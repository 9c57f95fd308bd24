/*
 * Sets up the MVI presenter for the episode detail screen. Every constructor dependency is handed
 * unchanged to EpisodeMviCoreFactory, and the result of its create() call becomes the base
 * presenter's builder function. The base presenter starts from EpisodeState.EMPTY_STATE with
 * EpisodeIntent.InitialIntent. How intents become actions and state is left to whatever the
 * factory builds.
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.CatchUpAnalytics
import com.global.catchup.api.CatchUpInteractor
import com.global.core.ConnectivityManagerWrapper
import com.global.core.IForegroundAnalytics
import com.global.core.IResourceProvider
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.error.rx2.MviErrorHandler
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.storage.Preferences

/**
 * create() runs once, during construction and before the base class is initialised, so the factory
 * must be buildable from the constructor arguments alone. The episode href, show id, brand and
 * origin are passed as functions rather than values, so this class never reads them itself.
 */
internal class EpisodePresenter(
    getEpisodeHref: () -> String,
    getShowId: () -> String,
    getBrand: () -> Brand,
    getOrigin: () -> String,
    localizationModel: ILocalizationModel,
    catchUpInteractor: CatchUpInteractor,
    foregroundAnalytics: IForegroundAnalytics,
    analytics: CatchUpAnalytics,
    preferences: Preferences,
    connectivityManagerWrapper: ConnectivityManagerWrapper,
    errorHandler: MviErrorHandler,
    schedulers: SchedulersProvider,
    messageBus: IMessageBus,
    resourceProvider: IResourceProvider,
    episodeSideEffects: EpisodeSideEffects
) :
    BaseMviPresenter<CatchUpEpisodeFragment, EpisodeState, EpisodeIntent, EpisodeAction>(
        initialState = EpisodeState.EMPTY_STATE,
        initialIntent = EpisodeIntent.InitialIntent,
        builderFunc = EpisodeMviCoreFactory(
            getHref = getEpisodeHref,
            getShowId = getShowId,
            getBrand = getBrand,
            getOrigin = getOrigin,
            localizationModel = localizationModel,
            catchUpInteractor = catchUpInteractor,
            foregroundAnalytics = foregroundAnalytics,
            analytics = analytics,
            preferences = preferences,
            connectivityManagerWrapper = connectivityManagerWrapper,
            errorHandler = errorHandler,
            schedulers = schedulers,
            messageBus = messageBus,
            resourceProvider = resourceProvider,
            episodeSideEffects = episodeSideEffects
        ).create()
    )
