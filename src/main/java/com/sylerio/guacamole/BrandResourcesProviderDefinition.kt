/*
 * Hands Koin the provider held by BrandThemeHelper, returning that existing object rather than
 * building one, while the scope and parameters go unused.
 */
package com.sylerio.guacamole

import com.global.corecontracts.brand.BrandResourcesProvider
import com.sylerio.guacamole.brand.BrandThemeHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrandResourcesProviderDefinition: Function2<Scope, DefinitionParameters, BrandResourcesProvider> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BrandResourcesProvider {
        return BrandThemeHelper.provider
    }
}
