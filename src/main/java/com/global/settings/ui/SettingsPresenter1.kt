/*
 * Wires the settings screen's MVI core. For each event, an intent resolver turns intents into a
 * SettingsAction, and a processor turns that action into reducers over SettingsState. Loading
 * station items is triggered by both start and retry; it is subscribed on a background scheduler
 * and observed on the main one. Toggles forward or persist the new value. Link-style clicks log
 * analytics where needed and emit the result of openWebView. Several processors only perform a
 * side effect and return emptyReducer, which leaves the state unchanged. The two Rx processors
 * that handle errors also fall back to emptyReducer.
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
import io.reactivex.Observable

/**
 * Setup presenter with processors and reducers.
 */
internal class SettingsPresenterSetup(
    private val stationItemsModel: StationItemsModel,
    private val schedulersProvider: SchedulersProvider,
    private val globalConfigInteractor: GlobalConfigInteractor,
    private val featuresConfigModel: IFeaturesConfigModel,
    private val preferences: Preferences,
    private val analytics: SettingsAnalytics,
    private val versionUtils: VersionUtils,
    private val sourcePointParamsInteractor: GetSourcePointParamsInteractor,
    private val signInUserModel: ISignInUserModel,
    private val alexaInteractor: AlexaInteractor,
    private val appContext: Context,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider
) : (MviCore<SettingsState, SettingsIntent, SettingsAction>) -> Unit {

    /**
     * Registers every resolver and processor on the given core. The class is itself a function
     * type, so a core is configured by calling an instance of it with that core.
     */
    override fun invoke(core: MviCore<SettingsState, SettingsIntent, SettingsAction>) {

        /**
         * Each action gets an intent resolver, converting intents to that action,
         * followed by a processor, processing the action and returning reducers.
         */
        core.apply {

            registerIntentResolvers {
                // Both sources use this one action, so a retry runs exactly the same load as the
                // first start.
                val loadDataAction = SettingsAction.LoadDataAction

                // The start stream and the retry stream are merged, so an event from either one
                // yields a LoadDataAction.
                merge(listOf(
                    onStart() mapTo loadDataAction,
                    retry() mapTo loadDataAction
                ))
            }

            applyRxProcessor<SettingsAction.LoadDataAction> {
                // If the station stream errors, onErrorReturn replaces the error with an
                // emptyReducer and ends that stream. The state then keeps whatever station list it
                // already had.
                stationItemsModel.getStationItemsObservable()
                    .subscribeOn(schedulersProvider.background)
                    .observeOn(schedulersProvider.main)
                    .map { SettingsReducers.data(it) }
                    .onErrorReturn { SettingsReducers.emptyReducer() }
            }

            registerIntentResolvers {
                alexaToggled() map { SettingsAction.AlexaToggled(it) }
            }

            applyRxProcessor<SettingsAction.AlexaToggled> {
                // The enabled flag from the toggle intent is handed to the Alexa interactor.
                // Whatever its result emits after toObservable becomes this processor's output.
                alexaInteractor.setEnabledPreference(it.isEnabled)
                    .toObservable()
            }

            registerIntentResolvers {
                downloadOverMeteredNetworkToggled() map { SettingsAction.DownloadOverMeteredNetworkSettingChanged(it.enabled) }
            }

            applySequentialProcessor<SettingsAction.DownloadOverMeteredNetworkSettingChanged> {
                // Analytics is logged first and the preference persisted next. Only then is a
                // reducer returned, so the stored value is written before the screen state shows
                // it.
                analytics.logDownloadOverMobileNetworksToggled(it.enabled)
                preferences.downloadOverMeteredNetwork.set(it.enabled)

                // The same flag is copied into state. For example, switching the toggle off yields
                // a next state with downloadOverMeteredNetwork = false.
                SettingsReducers.downloadOverMeteredNetwork(it.enabled)
            }

            registerIntentResolvers {
                modalClicked() map { SettingsAction.ModalClicked(it.link) }
            }

            applyRxProcessor<SettingsAction.ModalClicked> {
                // Wraps one openWebView result for the modal's url, so each click yields a single
                // emission.
                Observable.just(openWebView(it.url))
            }

            registerIntentResolvers {
                ccpaMenuClicked() map { SettingsAction.CcpaClicked(it.text) }
            }

            applySequentialProcessor<SettingsAction.CcpaClicked> {
                // A CCPA click changes no state here: the reducer hands back the state it
                // receives.
                SettingsReducers.emptyReducer()
            }

            registerIntentResolvers {
                termsAndConditionsSettingsClicked() map { SettingsAction.TermsAndConditionsSettingsClicked }
            }

            applyRxProcessor<SettingsAction.TermsAndConditionsSettingsClicked> {
                Observable.just(openWebView(it.url))
            }

            registerIntentResolvers {
                opensourceLicensesSettingsClicked() map { SettingsAction.OpensourceLicensesSettingsClicked }
            }

            applyRxProcessor<SettingsAction.OpensourceLicensesSettingsClicked> {
                Observable.just(openWebView(it.url))
            }

            registerIntentResolvers {
                sleepTimerClicked() map { SettingsAction.SleepTimerClicked(it.context) }
            }

            applySequentialProcessor<SettingsAction.SleepTimerClicked> {
                analytics.logSleepTimerOpened()
                // A new SleepTimer is created on each click and shown with the context carried by
                // the action. The state stays unchanged.
                SleepTimer().showDialog(it.context)

                SettingsReducers.emptyReducer()
            }

            registerIntentResolvers {
                fbButtonClicked() map { SettingsAction.FacebookButtonClicked }
            }

            applyRxProcessor<SettingsAction.FacebookButtonClicked> {
                val params =
                    facebookParamsForLogging()
                // getSignInLinks may return null. The safe call then passes null to
                // FacebookEventMapper rather than failing at this point.
                val link = signInUserModel.getSignInLinks()
                val eventMapper =
                    FacebookEventMapper(link?.socialFacebookPlayer)

                // The follow event is logged with the fields from facebookParamsForLogging before
                // the web view result is emitted.
                analytics.logFollowEvent(
                    source = params.source,
                    subpage = params.subpage,
                    type = params.type,
                    network = params.network,
                    action = params.action
                )

                Observable.just(openWebView(eventMapper.toUrl()))
            }

            registerIntentResolvers {
                advertisingClicked() map { SettingsAction.AdvertisingClicked }
            }

            applyRxProcessor<SettingsAction.AdvertisingClicked> {
                Observable.just(openWebView(it.url))
            }

            registerIntentResolvers {
                userConsentClicked() map { SettingsAction.UserConsentClicked }
            }

            applyRxProcessor<SettingsAction.UserConsentClicked> {
                // Passes true to the interactor. Each emitted SourcePointParams is logged as a
                // consent-opened event and then mapped to emptyReducer. If the lookup errors, the
                // result is also emptyReducer, so this processor's stream ends normally instead of
                // with an error.
                sourcePointParamsInteractor.getSourcePointParams(true)
                    .toObservable()
                    .addSideEffect { sourcePointParams: SourcePointParams ->
                        analytics.logUserConsentOpened(
                            sourcePointParams.campaignType,
                            sourcePointParams.language,
                            sourcePointParams.siteId,
                            sourcePointParams.siteHref,
                            sourcePointParams.env
                        )
                    }
                    .map { SettingsReducers.emptyReducer() }
                    .onErrorReturn { SettingsReducers.emptyReducer() }
            }

            registerIntentResolvers {
                privacyChoicesWithUsClicked() map { SettingsAction.PrivacyChoicesWithUsClicked }
            }

            applySequentialProcessor<SettingsAction.PrivacyChoicesWithUsClicked> {
                // Like the CCPA click, this action leaves the state as it is.
                SettingsReducers.emptyReducer()
            }

            registerIntentResolvers {
                legalButtonClicked() map { SettingsAction.LegalButtonClicked }
            }

            applyRxProcessor<SettingsAction.LegalButtonClicked> {
                val params =
                    externalNetworkParamsForLogging(ExternalNetworkTypeParamNameMapper.LEGAL)

                // The legal URL is read from the config interactor when the click is processed,
                // not when the core is set up.
                val url = globalConfigInteractor.externalUrlsConfig.legalUrl

                analytics.logFollowEvent(
                    source = params.source,
                    subpage = params.subpage,
                    type = params.type,
                    network = params.network,
                    action = params.action
                )

                Observable.just(openWebView(url))
            }
        }
    }
}
