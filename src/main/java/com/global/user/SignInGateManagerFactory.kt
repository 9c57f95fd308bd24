/*
 * Koin definition that builds the sign-in gate manager from the stored user preferences and the
 * global configuration interactor, both taken from the calling scope, and returns it through its
 * Impl.
 */
package com.global.user

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.storage.UserPreferences
import com.global.user.utils.SignInGateManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInGateManagerFactory : Function2<Scope, DefinitionParameters, SignInGateManager> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SignInGateManager {
        return SignInGateManager.Impl(scope.get<UserPreferences>(), scope.get<GlobalConfigInteractor>())
    }

}
