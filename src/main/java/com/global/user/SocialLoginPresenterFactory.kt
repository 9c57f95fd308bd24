/*
 * Creates a SocialLoginPresenter for Koin, taking its gate manager, social login handler and
 * analytics from the scope; definition parameters are ignored.
 */
package com.global.user

import com.global.user.presenters.SocialLoginPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialLoginPresenterFactory : Function2<Scope, DefinitionParameters, SocialLoginPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SocialLoginPresenter = with(scope) {
        // Named arguments bind each get() to its matching parameter type.
        SocialLoginPresenter(
            signInGateManager = get(),
            socialLoginHandler = get(),
            analytics = get()
        )
    }
}
