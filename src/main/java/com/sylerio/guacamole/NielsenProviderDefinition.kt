/*
 * Koin definition that reads the NielsenProvider from the main injector's nielsen property instead
 * of building one, and leaves the scope and parameters unused.
 */
package com.sylerio.guacamole

import com.global.core.NielsenProvider
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NielsenProviderDefinition : (Scope, DefinitionParameters) -> NielsenProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NielsenProvider {
        return InjectorProvider.getMainInjector().nielsen
    }
}
