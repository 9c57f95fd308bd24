/*
 * Koin definition that obtains the VariableUrlsProvider by calling variableUrlsProvider() on the
 * main injector at each invocation, rather than constructing it here.
 */
package com.sylerio.guacamole

import com.global.core.player.models.VariableUrlsProvider
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VariableUrlsProviderDefinition : (Scope, DefinitionParameters) -> VariableUrlsProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VariableUrlsProvider {
        return InjectorProvider.getMainInjector().variableUrlsProvider()
    }
}
