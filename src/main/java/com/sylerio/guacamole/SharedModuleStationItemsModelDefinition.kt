/*
 * Koin definition that resolves a StationsModel from the calling scope and wraps it in a new
 * StationItemsModel on each call, ignoring the definition parameters.
 */
package com.sylerio.guacamole

import com.global.stations.StationItemsModel
import com.global.stations.StationsModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleStationItemsModelDefinition : (Scope, DefinitionParameters) -> StationItemsModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StationItemsModel {
        val model = scope.get<StationsModel>()
        return StationItemsModel(model)
    }
}
