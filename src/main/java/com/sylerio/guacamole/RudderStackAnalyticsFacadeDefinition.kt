/*
 * Builds the RudderStackAnalyticsFacade single from seven scope lookups. These include the
 * RudderClient single and the same UserPreferences instance that Analytics receives.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.configuration.featureflag.FeatureFlagProvider
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.storage.UserPreferences
import com.global.userconsent.repository.ConsentRepository
import com.rudderstack.android.sdk.core.RudderClient
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RudderStackAnalyticsFacadeDefinition: (Scope, DefinitionParameters) -> RudderStackAnalyticsFacade {
    /**
     * Named arguments tie each lookup to its parameter by name, so the call stays correct if the
     * constructor's parameter order changes. The first facade lookup also builds RudderClient, and
     * any type without a loaded definition makes Koin throw.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) =
        RudderStackAnalyticsFacade(
            context = scope.get<Context>(),
            rudderClient = scope.get<RudderClient>(),
            featuresConfigModel = scope.get<IFeaturesConfigModel>(),
            consentRepository = scope.get<ConsentRepository>(),
            schedulers = scope.get<SchedulersProvider>(),
            preferences = scope.get<UserPreferences>(),
            featureFlagProvider = scope.get<FeatureFlagProvider>()
        )
}
