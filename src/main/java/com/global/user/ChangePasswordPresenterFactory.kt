/*
 * Assembles a ChangePasswordPresenter for Koin from five scope-resolved dependencies and ignores
 * any definition parameters.
 */
package com.global.user

import com.global.user.presenters.ChangePasswordPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePasswordPresenterFactory : Function2<Scope, DefinitionParameters, ChangePasswordPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangePasswordPresenter = with(scope) {
        // Named arguments tie each get() to its parameter's type, so reordering the constructor's
        // parameters does not break this call.
        ChangePasswordPresenter(
            signInUserModel = get(),
            formValidator = get(),
            messageBus = get(),
            analytics = get(),
            resources = get()
        )
    }
}
