/*
 * Assembles a UserAccountDetailsPresenter from eight dependencies resolved out of the Koin scope,
 * covering resources, the signed-in user model, account info handling, validation, messaging,
 * analytics, schedulers and global config; the parameters are ignored.
 */
package com.global.user

import com.global.user.presenters.UserAccountDetailsPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserAccountDetailsPresenterFactory :
    Function2<Scope, DefinitionParameters, UserAccountDetailsPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserAccountDetailsPresenter =
        with(scope) {
            // Each get() resolves the type of its named parameter, so the order of these arguments
            // does not matter.
            UserAccountDetailsPresenter(
                resourceProvider = get(),
                signInUserModel = get(),
                setAccountInfoHandler = get(),
                formValidator = get(),
                messageBus = get(),
                analytics = get(),
                schedulersProvider = get(),
                globalConfigInteractor = get()
            )
        }
}
