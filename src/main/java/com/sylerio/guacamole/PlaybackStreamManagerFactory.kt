/*
 * Builds PlaybackStreamManagerImpl behind the PlaybackStreamManager interface.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.PlaybackStreamManager
import com.sylerio.guacamole.playback.PlaybackStreamManagerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlaybackStreamManagerFactory : Function2<Scope, DefinitionParameters, PlaybackStreamManager> {
    /**
     * Each of the three arguments is resolved from the scope by its inferred parameter type, so
     * all three must be registered.
     */
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): PlaybackStreamManager =
            PlaybackStreamManagerImpl(scope.get(), scope.get(), scope.get())
}
