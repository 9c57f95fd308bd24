/*
 * Assembles a CreateAccountPresenter from eleven dependencies, each resolved from the Koin scope
 * by the type of its constructor parameter; no definition parameters are read.
 */
package com.global.user

import com.global.user.presenters.CreateAccountPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateAccountPresenterFactory : Function2<Scope, DefinitionParameters, CreateAccountPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateAccountPresenter = with(scope) {
        // Every dependency here must already be registered in the scope, because a missing one
        // makes this invoke throw rather than return a partly built presenter.
        CreateAccountPresenter(
            resourceProvider = get(),
            createAccountHandler = get(),
            formValidator = get(),
            globalConfigInteractor = get(),
            messageBus = get(),
            signInGateManager = get(),
            analytics = get(),
            stationsApi = get(),
            brandProvider = get(),
            schedulers = get(),
            crashlyticsLogger = get()
        )
    }
}
