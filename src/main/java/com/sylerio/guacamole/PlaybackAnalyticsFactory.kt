/*
 * Koin definition that builds PlaybackAnalyticsImpl and exposes it as the PlaybackAnalytics
 * interface.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.PlaybackAnalytics
import com.sylerio.guacamole.playback.PlaybackAnalyticsImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlaybackAnalyticsFactory : Function2<Scope, DefinitionParameters, PlaybackAnalytics> {
    /**
     * The single constructor argument's type is inferred from PlaybackAnalyticsImpl and fetched
     * from the scope.
     */
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): PlaybackAnalytics =
            PlaybackAnalyticsImpl(scope.get())
}
