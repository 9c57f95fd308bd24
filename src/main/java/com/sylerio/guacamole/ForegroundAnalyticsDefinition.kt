/*
 * Supplies IForegroundAnalytics from the foreground injector rather than the main one. Because it
 * is a single, Koin asks the injector only on the first lookup.
 */
package com.sylerio.guacamole

import com.global.core.IForegroundAnalytics
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForegroundAnalyticsDefinition : (Scope, DefinitionParameters) -> (IForegroundAnalytics) {
    override fun invoke(scope: Scope, it: DefinitionParameters): IForegroundAnalytics =
        InjectorProvider.getForegroundInjector().getForegroundAnalytics()
}
