/*
 * Koin definition that resolves a Context from the calling scope and constructs a new
 * AdvertisingInfoProvider with it on every invocation, ignoring any definition parameters.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.core.advertising.AdvertisingInfoProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleAdvertisingInfoProviderDefinition : (Scope, DefinitionParameters) -> AdvertisingInfoProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdvertisingInfoProvider {
        val context = scope.get<Context>()
        return AdvertisingInfoProvider(context)
    }
}
