/*
 * Builds an AccountSettingsPresenter as a Koin definition function by resolving both constructor
 * arguments from the supplied scope, and ignores the definition parameters.
 */
package com.global.user

import com.global.user.settings.AccountSettingsPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountSettingsPresenterFactory : Function2<Scope, DefinitionParameters, AccountSettingsPresenter> {
    /**
     * Inside with(scope), each get() infers the type to resolve from its named constructor
     * argument.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountSettingsPresenter = with(scope) {
        AccountSettingsPresenter(
            signInUserModel = get(),
            analytics = get()
        )
    }
}
