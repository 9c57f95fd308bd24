/*
 * Creates an AdditionalDataPresenter for Koin by pulling all four collaborators from the scope; no
 * runtime parameters are read, so parameters stays unused.
 */
package com.global.user

import com.global.user.presenters.AdditionalDataPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdditionalDataPresenterFactory : Function2<Scope, DefinitionParameters, AdditionalDataPresenter> {
    /**
     * with(scope) makes every get() below resolve against this scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdditionalDataPresenter = with(scope) {
        AdditionalDataPresenter(
            userAccountInteractor = get(),
            messageBus = get(),
            analytics = get(),
            schedulersProvider = get()
        )
    }
}
