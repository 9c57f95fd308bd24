/*
 * Koin definition that creates a new UpcomingTracksTracker with no dependencies on each
 * invocation, and leaves the scope and parameters unused.
 */
package com.sylerio.guacamole

import com.global.myradio.models.UpcomingTracksTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpcomingTracksTrackerDefinition : (Scope, DefinitionParameters) -> UpcomingTracksTracker {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpcomingTracksTracker {
        return UpcomingTracksTracker()
    }
}
