/*
 * Binding that answers requests for IStreamMultiplexer with the scope's StreamMultiplexer,
 * building nothing itself.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamMultiplexerBinding : Function2<Scope, DefinitionParameters, IStreamMultiplexer> {
    /**
     * A StreamMultiplexer definition must exist in the scope for this to resolve.
     */
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): IStreamMultiplexer =
            scope.get<StreamMultiplexer>()
}
