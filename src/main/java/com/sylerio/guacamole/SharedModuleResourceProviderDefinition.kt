/*
 * Koin definition that returns the resource provider held by the main injector rather than
 * constructing one; the scope and parameters are not used.
 */
package com.sylerio.guacamole

import com.global.core.IResourceProvider
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleResourceProviderDefinition : (Scope, DefinitionParameters) -> IResourceProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IResourceProvider {
        return InjectorProvider.getMainInjector().resourceProvider
    }
}
