/*
 * Builds the concrete StreamMultiplexer that both multiplexer bindings look up by type.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamMultiplexerFactory : Function2<Scope, DefinitionParameters, StreamMultiplexer> {
    /**
     * The third argument is the StreamModelDefinition object passed directly, and the other four
     * are resolved from the scope.
     */
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): StreamMultiplexer =
            StreamMultiplexer(scope.get(), scope.get(), StreamModelDefinition, scope.get(), scope.get())
}
