/*
 * Gets the RudderClient from RudderClientProvider using the scope's Android Context. Because it is
 * a single, it is built once and shared with RudderStackAnalyticsFacade.
 */
package com.sylerio.guacamole

import android.content.Context
import com.rudderstack.android.sdk.core.RudderClient
import com.sylerio.guacamole.analytics.RudderClientProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RudderClientDefinition: (Scope, DefinitionParameters) -> RudderClient {
    override fun invoke(scope: Scope, it: DefinitionParameters) =
        RudderClientProvider.provideRudderClient(scope.get<Context>())
}
