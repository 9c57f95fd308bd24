/*
 * Koin definition for ILocalizationModel that returns the main injector's localizationModel
 * property; neither the scope nor the definition parameters affect the result.
 */
package com.sylerio.guacamole

import com.global.corecontracts.stations.ILocalizationModel
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocalizationModelDefinition: Function2<Scope, DefinitionParameters, ILocalizationModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ILocalizationModel {
        return InjectorProvider.getMainInjector().localizationModel
    }
}
