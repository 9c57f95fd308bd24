/*
 * Binding that answers requests for SkipActionHandler with the scope's StreamMultiplexer instead
 * of building anything.
 */
package com.sylerio.guacamole

import com.sylerio.audioservice.service.utils.SkipActionHandler
import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SkipActionHandlerBinding : Function2<Scope, DefinitionParameters, SkipActionHandler> {
    /**
     * The explicit type argument looks up the concrete StreamMultiplexer definition.
     */
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): SkipActionHandler =
            scope.get<StreamMultiplexer>()
}
