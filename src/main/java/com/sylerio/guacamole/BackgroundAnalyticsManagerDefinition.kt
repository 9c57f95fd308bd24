/*
 * Builds the IBackgroundAnalyticsManager single around a list that holds the PlayerAnalytics and
 * IBackgroundLegacyAnalytics singles, both typed as IBackgroundAnalytics.
 */
package com.sylerio.guacamole

import com.global.core.analytics.IBackgroundAnalytics
import com.global.core.analytics.IBackgroundLegacyAnalytics
import com.sylerio.guacamole.analytics.BackgroundAnalyticsManager
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager
import com.sylerio.guacamole.playback.players.PlayerAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BackgroundAnalyticsManagerDefinition : (Scope, DefinitionParameters) -> IBackgroundAnalyticsManager{
    /**
     * Resolving the manager also builds both list entries. PlayerAnalytics comes first, and it is
     * the same instance that analyticsModule hands out directly.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): IBackgroundAnalyticsManager =
        BackgroundAnalyticsManager(
            listOf<IBackgroundAnalytics>(
                scope.get<PlayerAnalytics>(),
                scope.get<IBackgroundLegacyAnalytics>()
            )
        )
}
