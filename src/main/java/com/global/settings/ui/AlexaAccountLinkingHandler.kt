/*
 * Turns an Alexa account-linking action into state reducers. Signed-in users get the external link
 * fetched and opened, and signed-out users are shown sign-in instead.
 */
package com.global.settings.ui

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi.MviCore
import io.reactivex.Observable

internal class AlexaAccountLinkingHandler(
    val deps: SettingsPresenterProcessor,
    private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : Function1<SettingsAction.AlexaAccountLinking, Observable<(SettingsState) -> SettingsState>> {
    override fun invoke(
        action: SettingsAction.AlexaAccountLinking
    ): Observable<(SettingsState) -> SettingsState> {
        return if(deps.signInUserModel.isSignedIn()) {
            deps.analytics.logAlexaLinkingTapped()

            // The loading reducer is emitted first through startWith. The fetched link is then
            // navigated to and mapped to stopLoading, and a failure posts an error and also stops
            // loading.
            deps.alexaInteractor
                .getExternalLink(deps.appContext)
                .publish(AlexaLinkSideEffect<Link, Link>())
                .map(LinkSuccessMapper)
                .onErrorReturn(LinkErrorMapper(this))
                .startWith(SettingsReducers.loading())

        } else {
            action.activity.showSignin()
            Observable.just(true)
                .map(SignInShownMapper)
        }
    }
}
