/*
 * Builds the AnalyticsLogger single as an Analytics object from five dependencies that it looks up
 * in the resolving scope.
 */
package com.sylerio.guacamole

import com.global.core.NielsenProvider
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.guacamole.storage.UserPreferences
import com.sylerio.guacamole.analytics.Analytics
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AnalyticsLoggerDefinition : (Scope, DefinitionParameters) -> AnalyticsLogger {
    /**
     * The gets run in argument order. If any of these types has no definition in a loaded module,
     * Koin throws here before Analytics is built.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): AnalyticsLogger =
        Analytics(
            scope.get<NielsenProvider>(),
            scope.get<FirebaseAnalyticsFacade>(),
            scope.get<RudderStackAnalyticsFacade>(),
            scope.get<CrashlyticsLogger>(),
            scope.get<UserPreferences>()
        )

}
