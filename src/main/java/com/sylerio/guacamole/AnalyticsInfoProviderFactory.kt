/*
 * Koin definition function that builds an AnalyticsInfoProvider from the Context resolved in the
 * requesting scope, creating a new one on every invocation and exposing it as
 * IAnalyticsInfoProvider.
 */
package com.sylerio.guacamole

import android.content.Context

import com.global.core.advertising.IAnalyticsInfoProvider
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AnalyticsInfoProviderFactory : (Scope, DefinitionParameters) -> IAnalyticsInfoProvider {
    override fun invoke(scope: Scope, params: DefinitionParameters): IAnalyticsInfoProvider {
        return AnalyticsInfoProvider(scope.get<Context>())
    }
}
