/*
 * Koin definition that builds a new WifiInfoProvider on each invocation, passing it the Android
 * Context resolved from the calling scope.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.core.device.wifi.WifiInfoProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WifiInfoProviderDefinition : (Scope, DefinitionParameters) -> WifiInfoProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WifiInfoProvider {
        return WifiInfoProvider(scope.get<Context>())
    }
}
