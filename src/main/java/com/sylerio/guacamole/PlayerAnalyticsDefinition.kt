/*
 * Builds the PlayerAnalytics single from the cast context, both analytics facades, the brand
 * preferences and the localization model. It also passes two lambdas for stream and playback
 * target state.
 */
package com.sylerio.guacamole

import com.global.corecontracts.playback.IPlaybackTargetObservable
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.preferences.IBrandPreferences
import com.google.android.gms.cast.framework.CastContext
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade
import com.sylerio.guacamole.playback.players.PlayerAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerAnalyticsDefinition: (Scope, DefinitionParameters) -> PlayerAnalytics {
    /**
     * The lambdas defer those two lookups until PlayerAnalytics calls them, so neither is resolved
     * while PlayerAnalytics is being constructed. The ILocalizationModel here is the unqualified
     * binding, not the named one.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) =
        PlayerAnalytics(
        scope.get<CastContext>(),
            scope.get<FirebaseAnalyticsFacade>(),
            scope.get<RudderStackAnalyticsFacade>(),
            { scope.get<IStreamObservable>() },
            { scope.get<IPlaybackTargetObservable>().playbackTargetObservable },
            scope.get<IBrandPreferences>(),
            scope.get<ILocalizationModel>(),
    )
}
