/*
 * Koin definition that creates UserAnalytics.Impl around the AnalyticsLogger resolved from the
 * calling scope, ignoring the definition parameters.
 */
package com.global.user

import com.global.core.analytics.AnalyticsLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserAnalyticsFactory : Function2<Scope, DefinitionParameters, UserAnalytics> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): UserAnalytics {
        return UserAnalytics.Impl(scope.get<AnalyticsLogger>())
    }

}
