/*
 * Presenter for the settings screen. It runs the MVI loop in BaseMviPresenter, starting from
 * SettingsState.DEFAULT_STATE and SettingsIntent.InitialIntent. It builds a
 * SettingsPresenterProcessor from its dependencies and hands it over as the builder function that
 * turns actions into results. When a view attaches, it also asks brazeAccountManager to sync
 * subscribed topics.
 */
package com.global.settings.ui

import android.content.Context

import com.global.core.IResourceProvider
import com.global.core.VersionUtils
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.storage.Preferences
import com.global.notification.push.BrazeAccountManager
import com.global.settings.SettingsAnalytics
import com.global.settings.alexa.AlexaInteractor
import com.global.stations.StationItemsModel
import com.global.user.models.ISignInUserModel
import com.global.userconsent.GetSourcePointParamsInteractor

/**
 * The builder function is created inside the superclass constructor call, so the processor
 * receives the constructor arguments directly; the dependencies are also kept as public
 * properties.
 */
class SettingsPresenter(
    val signInUserModel: ISignInUserModel,
    val preferences: Preferences,
    val globalConfigInteractor: GlobalConfigInteractor,
    val stationItemsModel: StationItemsModel,
    val analytics: SettingsAnalytics,
    val brandProvider: BrandProvider,
    val schedulersProvider: SchedulersProvider,
    val sourcePointParamsInteractor: GetSourcePointParamsInteractor,
    val featuresConfigModel: IFeaturesConfigModel,
    val versionUtils: VersionUtils,
    val alexaInteractor: AlexaInteractor,
    val messageBus: IMessageBus,
    val resourceProvider: IResourceProvider,
    val appContext: Context,
    val brazeAccountManager: BrazeAccountManager
) : BaseMviPresenter<ISettingsMviActivity, SettingsState, SettingsIntent, SettingsAction>(
    initialState = SettingsState.DEFAULT_STATE,
    initialIntent = SettingsIntent.InitialIntent,
    builderFunc = SettingsPresenterProcessor(
        stationItemsModel = stationItemsModel,
        schedulersProvider = schedulersProvider,
        globalConfigInteractor = globalConfigInteractor,
        featuresConfigModel = featuresConfigModel,
        preferences = preferences,
        analytics = analytics,
        sourcePointParamsInteractor = sourcePointParamsInteractor,
        signInUserModel = signInUserModel,
        versionUtils = versionUtils,
        alexaInteractor = alexaInteractor,
        messageBus = messageBus,
        resourceProvider = resourceProvider,
        appContext = appContext
    )
) {
    /**
     * Runs on every attach, so the topic sync is repeated each time a view binds.
     */
    override fun onAttach(view: ISettingsMviActivity) {
        // The base attach is kept ahead of the sync, so the base presenter's attach handling
        // happens first.
        super.onAttach(view)
        brazeAccountManager.syncSubscribedTopics()
    }
}
