/*
 * Koin definition that constructs a fresh ExoPlayerManager with no dependencies, using neither the
 * scope nor the parameters it receives.
 */
package com.sylerio.guacamole

import com.global.core.video.ExoPlayerManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleExoPlayerManagerDefinition : (Scope, DefinitionParameters) -> ExoPlayerManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExoPlayerManager {
        return ExoPlayerManager()
    }
}
