package com.global.user

import com.global.user.presenters.CreateAccountTabPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateAccountTabPresenterFactory : Function2<Scope, DefinitionParameters, CreateAccountTabPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateAccountTabPresenter = with(scope) {
        // Destructuring is positional, so callers must pass the cancel callback first and the
        // get-started callback second. Swapping them swaps the behaviour, and a missing or
        // mistyped parameter fails here.
        val (onCancel: () -> Unit, onGetStarted: () -> Unit) = parameters
        CreateAccountTabPresenter(
            onCancel = onCancel,
            onGetStarted = onGetStarted,
            signInGateManager = get(),
            resourceProvider = get(),
            configInteractor = get(),
            userAnalytics = get(),
            schedulersProvider = get()
        )
    }
}
