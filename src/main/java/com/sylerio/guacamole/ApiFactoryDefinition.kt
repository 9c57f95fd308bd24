/*
 * Koin definition that ignores its scope and parameters and returns the apiFactory of the main
 * injector from InjectorProvider.
 */
package com.sylerio.guacamole

import com.global.guacamole.api.ApiFactory
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiFactoryDefinition : (Scope, DefinitionParameters) -> ApiFactory {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ApiFactory = InjectorProvider.getMainInjector().apiFactory
}
