/*
 * Koin definition for IBrandedServicesProvider that constructs a new BrandedServicesProvider with
 * no arguments on each call, ignoring the scope and any definition parameters.
 */
package com.sylerio.guacamole

import com.global.corecontracts.brand.IBrandedServicesProvider
import com.sylerio.guacamole.playback.service.BrandedServicesProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrandedServicesProviderDefinition: Function2<Scope, DefinitionParameters, IBrandedServicesProvider> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): IBrandedServicesProvider {
        return BrandedServicesProvider()
    }
}
