/*
 * Supplies Koin with the change-password handler: on resolution it builds a
 * GigyaChangePasswordHandler whose two constructor arguments are each resolved from the scope by
 * their declared types.
 */
package com.global.user

import com.global.user.gigya.GigyaChangePasswordHandler
import com.global.user.gigya.IChangePasswordHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePasswordHandlerProvider : (Scope, DefinitionParameters) -> IChangePasswordHandler {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IChangePasswordHandler =
            GigyaChangePasswordHandler(
                    scope.get(),
                    scope.get()
            )
}
