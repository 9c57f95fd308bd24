/*
 * Koin definition that ignores scope and parameters and returns the main injector's clientProvider
 * as the IHttpClientProvider, leaving its creation to InjectorProvider.
 */
package com.sylerio.guacamole

import com.global.guacamole.api.IHttpClientProvider
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HttpClientProviderDefinition : (Scope, DefinitionParameters) -> IHttpClientProvider {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): IHttpClientProvider =
        InjectorProvider.getMainInjector().clientProvider
}
