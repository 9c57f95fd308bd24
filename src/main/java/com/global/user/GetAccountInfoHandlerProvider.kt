/*
 * Koin definition for the account-info handler: it constructs a GigyaGetAccountInfoHandler and
 * fills both constructor arguments with scope lookups, so each type must be registered.
 */
package com.global.user

import com.global.user.gigya.GigyaGetAccountInfoHandler
import com.global.user.gigya.IGetAccountInfoHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAccountInfoHandlerProvider : (Scope, DefinitionParameters) -> IGetAccountInfoHandler {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IGetAccountInfoHandler =
            GigyaGetAccountInfoHandler(
                    scope.get(),
                    scope.get()
            )
}
