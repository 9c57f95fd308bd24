/*
 * Answers the general settings view ready action with one reducer from
 * SettingsReducers.generalSettings, built from configuration and preferences read when the action
 * is mapped.
 */
package com.global.settings.ui

import io.reactivex.Observable

internal class GeneralSettingsViewReadyHandler(private val scope: SettingsPresenterProcessor) :
        (SettingsAction.GeneralSettingsViewReady) -> Observable<(SettingsState) -> SettingsState> {
    override fun invoke(it: SettingsAction.GeneralSettingsViewReady): Observable<(SettingsState) -> SettingsState> {
        return Observable.just(it).map {
            // The first argument is fixed at true, and the others are the sign-in links, the Alexa
            // flag and the stored metered-network preference.
            SettingsReducers.generalSettings(
                    true,
                    scope.globalConfigInteractor.features.signIn.links,
                    scope.featuresConfigModel.isAlexaEnabled,
                    scope.preferences.downloadOverMeteredNetwork.get()
            )
        }
    }
}
