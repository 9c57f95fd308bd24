/*
 * Koin definition that builds a new BatteryInfoProvider on each invocation, passing it the Android
 * Context resolved from the calling scope.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.core.device.battery.BatteryInfoProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BatteryInfoProviderDefinition : (Scope, DefinitionParameters) -> BatteryInfoProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BatteryInfoProvider {
        return BatteryInfoProvider(scope.get<Context>())
    }
}
