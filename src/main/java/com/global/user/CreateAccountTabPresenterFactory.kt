/*
 * Builds a CreateAccountTabPresenter from two caller-supplied lambdas and five scope-resolved
 * services. Unlike most of these factories, it reads its DefinitionParameters, so whoever requests
 * the presenter must pass them.
 */
package com.global.user

import com.global.user.presenters.CreateAccountTabPresenter
import com.global.user.utils.SignInGateManager

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateAccountTabPresenterFactory : Function2<Scope, DefinitionParameters, CreateAccountTabPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateAccountTabPresenter = with(scope) {
        // Destructuring reads the parameters by position, so the first must be the sign-in gate
        // state supplier and the second the origin screen supplier; passing them the other way
        // round breaks it.
        val (getSignInGateState: () -> SignInGateManager.SignInGateState?, getOriginScreen: () -> String) = parameters
        CreateAccountTabPresenter(
            getSignInGateState = getSignInGateState,
            getOriginScreen = getOriginScreen,
            signInGateManager = get(),
            resourceProvider = get(),
            globalConfigInteractor = get(),
            analytics = get(),
            schedulersProvider = get()
        )
    }
}
