/*
 * Koin definition that ignores its scope and parameters and returns a newly constructed
 * DefaultBrandProvider on every invocation.
 */
package com.sylerio.guacamole

import com.global.guacamole.brand.BrandProvider
import com.sylerio.guacamole.brand.DefaultBrandProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrandProviderDefinition: Function2<Scope, DefinitionParameters, BrandProvider> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BrandProvider {
        return DefaultBrandProvider()
    }
}
