/*
 * Koin definition that creates a fresh PlaybackStack on each call, reading nothing from the scope
 * or parameters.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.audio.PlaybackStack
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlaybackStackFactory : Function2<Scope, DefinitionParameters, PlaybackStack> {
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): PlaybackStack {
        return PlaybackStack()
    }
}
