/*
 * Koin definition that returns the user preferences held by the main injector instead of building
 * its own; the scope and parameters are unused.
 */
package com.sylerio.guacamole

import com.global.guacamole.storage.UserPreferences
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleUserPreferencesDefinition : (Scope, DefinitionParameters) -> UserPreferences {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserPreferences {
        return InjectorProvider.getMainInjector().userPreferences
    }
}
