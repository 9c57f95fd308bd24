/*
 * Builds the email sign-up handler for Koin as a GigyaEmailSignUpHandler, resolving all four
 * constructor arguments from the scope by parameter type; the module registers it as single.
 */
package com.global.user

import com.global.user.gigya.GigyaEmailSignUpHandler
import com.global.user.gigya.IEmailSignUpHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EmailSignUpHandlerProvider : (Scope, DefinitionParameters) -> IEmailSignUpHandler {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IEmailSignUpHandler =
            GigyaEmailSignUpHandler(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get()
            )
}
