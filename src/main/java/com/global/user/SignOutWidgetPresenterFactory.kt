/*
 * Builds a SignOutWidgetPresenter for Koin from two scope-resolved dependencies and does not use
 * the definition parameters.
 */
package com.global.user

import com.global.user.settings.SignOutWidgetPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignOutWidgetPresenterFactory : Function2<Scope, DefinitionParameters, SignOutWidgetPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignOutWidgetPresenter = with(scope) {
        // Each invoke constructs a new presenter instance.
        SignOutWidgetPresenter(
            signInUserModel = get(),
            analytics = get()
        )
    }
}
