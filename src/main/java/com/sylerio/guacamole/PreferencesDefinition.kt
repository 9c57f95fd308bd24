/*
 * Koin definition that returns whatever the main injector's preferences property yields, so
 * Preferences is not constructed here and the scope goes unused.
 */
package com.sylerio.guacamole

import com.global.guacamole.storage.Preferences
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreferencesDefinition : (Scope, DefinitionParameters) -> Preferences {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Preferences {
        return InjectorProvider.getMainInjector().preferences
    }
}
