/*
 * Builds a UserAccountInteractor for Koin from four scope-resolved dependencies; the definition
 * parameters are not read.
 */
package com.global.user

import com.global.user.interactors.UserAccountInteractor

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserAccountInteractorFactory : Function2<Scope, DefinitionParameters, UserAccountInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserAccountInteractor = with(scope) {
        // A fresh interactor is built on every invoke, and any get() with no registered definition
        // makes the whole call fail.
        UserAccountInteractor(
            signInUserModel = get(),
            formValidator = get(),
            accountHandler = get(),
            resourceProvider = get()
        )
    }
}
