/*
 * Wires the expanded playbar into the base MVI presenter and adds no logic of its own. It starts
 * from EMPTY_STATE and InitialIntent. Turning intents into actions is left to an
 * ExpandedPlaybarIntentRegistrar built from every injected dependency.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.playback.MediaStreamInteractor

class ExpandedPlaybarPresenter(
        getBrand: () -> Brand?,
        getStreamIdentifier: () -> StreamIdentifier<*>,
        stream: MediaStreamInteractor,
        playbarDataFactory: PlaybarDataFactory,
        analytics: PlaybarAnalytics,
        messageBus: IMessageBus,
        resourceProvider: IResourceProvider,
        schedulers: SchedulersProvider,
        featuresConfigModel: IFeaturesConfigModel) :
        BaseMviPresenter<MviView<ExpandedPlaybarIntent, ExpandedPlaybarState>, ExpandedPlaybarState, ExpandedPlaybarIntent, ExpandedPlaybarAction>(
                initialState = ExpandedPlaybarState.EMPTY_STATE,
                initialIntent = ExpandedPlaybarIntent.InitialIntent,
                builderFunc = ExpandedPlaybarIntentRegistrar(playbarDataFactory,
                        getStreamIdentifier,
                        getBrand,
                        messageBus,
                        resourceProvider,
                        stream,
                        featuresConfigModel,
                        schedulers,
                        analytics)
        )
