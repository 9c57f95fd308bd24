/*
 * Koin definition function that builds a new StreamUrlPlayerId on every invocation, from the
 * ResourceProvider resolved in the requesting scope.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.utils.ResourceProvider
import com.sylerio.guacamole.utils.StreamUrlPlayerId

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamUrlPlayerIdFactory : (Scope, DefinitionParameters) -> StreamUrlPlayerId {
    override fun invoke(scope: Scope, params: DefinitionParameters): StreamUrlPlayerId {
        return StreamUrlPlayerId(scope.get<ResourceProvider>())
    }
}
