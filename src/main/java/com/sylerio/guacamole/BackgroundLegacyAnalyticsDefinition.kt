/*
 * Supplies IBackgroundLegacyAnalytics from the main injector instead of constructing it. Because
 * it is a single, Koin asks that injector only on the first lookup.
 */
package com.sylerio.guacamole

import com.global.core.analytics.IBackgroundLegacyAnalytics
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BackgroundLegacyAnalyticsDefinition : (Scope, DefinitionParameters) -> IBackgroundLegacyAnalytics {
    override fun invoke(scope: Scope, it: DefinitionParameters): IBackgroundLegacyAnalytics =
        InjectorProvider.getMainInjector().getBackgroundLegacyAnalytics()
}
