/*
 * Koin definition that builds nothing itself: it returns the main injector's Dax instance and
 * ignores the scope and parameters.
 */
package com.sylerio.guacamole

import com.global.ads.inaudio.dax.Dax
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DaxDefinition : (Scope, DefinitionParameters) -> Dax {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Dax {
        return InjectorProvider.getMainInjector().dax
    }
}
