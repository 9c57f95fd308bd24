/*
 * Supplies IBrandPreferences to Koin by ignoring the scope and parameters and returning the
 * inter-process brand preferences held by the main injector.
 */
package com.sylerio.guacamole

import com.global.guacamole.preferences.IBrandPreferences
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrandPreferencesDefinition: Function2<Scope, DefinitionParameters, IBrandPreferences> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): IBrandPreferences {
        return InjectorProvider.getMainInjector().getBrandInterProcessPreferences()
    }
}
