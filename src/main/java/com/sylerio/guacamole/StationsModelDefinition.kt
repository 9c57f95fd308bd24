/*
 * Koin definition for StationsModel that, unlike the sibling definitions using the main injector,
 * takes the model from the foreground injector.
 */
package com.sylerio.guacamole

import com.global.stations.StationsModel
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StationsModelDefinition: Function2<Scope, DefinitionParameters, StationsModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): StationsModel {
        return InjectorProvider.getForegroundInjector().getStationsModel()
    }
}
