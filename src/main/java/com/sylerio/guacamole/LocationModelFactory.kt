/*
 * Koin definition function that builds a new LocationModel from the Context resolved in the
 * requesting scope.
 */
package com.sylerio.guacamole

import android.content.Context

import com.global.core.location.LocationModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationModelFactory : (Scope, DefinitionParameters) -> LocationModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): LocationModel {
        return LocationModel(scope.get<Context>())
    }
}
