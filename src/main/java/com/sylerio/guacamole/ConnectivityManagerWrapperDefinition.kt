/*
 * Koin definition that disregards scope and parameters and returns the main injector's
 * connectivityManagerWrapper, so Koin resolves the object the injector exposes.
 */
package com.sylerio.guacamole

import com.global.core.ConnectivityManagerWrapper
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConnectivityManagerWrapperDefinition : (Scope, DefinitionParameters) -> ConnectivityManagerWrapper {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectivityManagerWrapper {
        return InjectorProvider.getMainInjector().connectivityManagerWrapper
    }
}
