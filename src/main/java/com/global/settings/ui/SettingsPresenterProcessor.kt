/*
 * Invoked once with the MVI core, this wires each settings feature as a pair of calls. First the
 * registration that maps view intents to an action, then the processor for that action, which
 * returns state reducers. Rx processors return observables and run asynchronous work such as
 * loading stations or consent parameters. Sequential processors run a side effect inline and
 * return a reducer directly. The constructor values are public so the handler classes, given this
 * object, can reach them.
 */
package com.global.settings.ui

import android.content.Context
import com.global.core.IResourceProvider
import com.global.core.VersionUtils
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.storage.Preferences
import com.global.settings.SettingsAnalytics
import com.global.settings.alexa.AlexaInteractor
import com.global.settings.sleep.SleepTimer
import com.global.stations.StationItemsModel
import com.global.user.models.ISignInUserModel
import com.global.userconsent.GetSourcePointParamsInteractor
import com.global.userconsent.sourcepoint.SourcePointParams

/**
 * Builds the settings core: for each intent its registration, then the processor of the action it
 * resolves to. The handlers read their dependencies from this object.
 */
class SettingsPresenterProcessor(
    val stationItemsModel: StationItemsModel,
    val schedulersProvider: SchedulersProvider,
    val globalConfigInteractor: GlobalConfigInteractor,
    val featuresConfigModel: IFeaturesConfigModel,
    val preferences: Preferences,
    val analytics: SettingsAnalytics,
    val sourcePointParamsInteractor: GetSourcePointParamsInteractor,
    val signInUserModel: ISignInUserModel,
    val versionUtils: VersionUtils,
    val alexaInteractor: AlexaInteractor,
    val messageBus: IMessageBus,
    val resourceProvider: IResourceProvider,
    val appContext: Context
) : (MviCore<SettingsState, SettingsIntent, SettingsAction>) -> Unit {

    override fun invoke(core: MviCore<SettingsState, SettingsIntent, SettingsAction>) {
        with(core) {
            registerIntentResolvers(InitialIntentRegistration(core))
            // Stations are loaded on the background scheduler and each emission is mapped to a
            // data reducer. An error becomes an empty-data reducer instead of reaching the core as
            // a failure.
            applyRxProcessor<SettingsAction.LoadDataAction> {
                stationItemsModel.stationItemsObservable
                    .subscribeOn(schedulersProvider.background)
                    .observeOn(schedulersProvider.main)
                    .map(StationsToDataReducer)
                    .onErrorReturn(ErrorToEmptyReducer)
            }

            registerIntentResolvers(GeneralSettingsViewReadyRegistration(core))
            // The qualified this@SettingsPresenterProcessor is needed because inside with(core) a
            // plain this would be the core.
            applyRxProcessor(GeneralSettingsViewReadyHandler(this@SettingsPresenterProcessor))

            registerIntentResolvers(ProvideFeedbackIntentBuilder(core))
            applyRxProcessor(FeedbackEffectHandler(this@SettingsPresenterProcessor, core))

            registerIntentResolvers(UserConsentClickedRegistration(core))
            applyRxProcessor<SettingsAction.UserConsentClicked> {
                // The params request is passed through publish with SourcePointSideEffect as its
                // selector, so whatever that side effect builds shares one upstream subscription.
                // Its output maps to a success reducer, and an error maps to a failure reducer.
                sourcePointParamsInteractor.getSourcePointParams(true)
                    .toObservable()
                    .publish(SourcePointSideEffect<SourcePointParams, SourcePointParams>())
                    .map(SourcePointSuccessMapper)
                    .onErrorReturn(SourcePointErrorMapper)
            }

            registerIntentResolvers(CatchupAutodownloadsClickedIntents(core))
            applyRxProcessor(CatchupAutodownloadsClickedHandler(core))

            registerIntentResolvers(ThirdPartyLicensesIntentBuilder(core))
            applyRxProcessor(ThirdPartyLicensesEffectHandler(core))

            registerIntentResolvers(QRCodeRequestedIntents(core))
            applySequentialProcessor(OpenQRCodeReducer)

            registerIntentResolvers(AlexaAccountLinkingRegistration(core))
            applyRxProcessor(AlexaAccountLinkingHandler(this@SettingsPresenterProcessor, core))

            registerIntentResolvers(DownloadOverMeteredNetworkSettingChangedIntents(core))
            // The analytics event is logged and the preference is written before the reducer is
            // returned, so the stored value is already set when the state changes.
            applySequentialProcessor<SettingsAction.DownloadOverMeteredNetworkSettingChanged> {
                analytics.logDownloadOverMobileNetworksToggled(it.enabled)
                preferences.downloadOverMeteredNetwork.set(it.enabled)
                SettingsReducers.downloadOverMeteredNetwork(it.enabled)
            }

            registerIntentResolvers(PolicyLinkClickedRegistration(core))
            applyRxProcessor(PolicyLinkClickedPipeline(core))

            registerIntentResolvers(DebugUserConsentRegistration(core))
            applySequentialProcessor(DebugUserConsentReducer)

            registerIntentResolvers(BrandSettingClickedRegistration(core))
            applyRxProcessor(BrandSettingClickedPipeline(core))

            registerIntentResolvers(SleepTimerIntentBuilder(core))
            // The dialog is opened from the context carried by the action. The empty reducer
            // leaves the settings state unchanged, because the timer is not part of it.
            applySequentialProcessor<SettingsAction.SleepTimerClicked> {
                analytics.logSleepTimerOpened()
                SleepTimer().showDialog(it.context)
                SettingsReducers.emptyReducer()
            }
        }
    }
}
