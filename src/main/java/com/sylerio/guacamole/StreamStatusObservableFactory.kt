/*
 * Builds the concrete StreamStatusObservable, passing two dependencies as lambdas rather than
 * instances.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.service.stream.StreamStatusObservable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamStatusObservableFactory: Function2<Scope, DefinitionParameters, StreamStatusObservable> {
    /**
     * Only the first two arguments are deferred, while the last three are resolved from the scope
     * immediately during construction.
     */
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): StreamStatusObservable =
            StreamStatusObservable(
                    // multiplexer and player connection are resolved lazily on first use
                    { scope.get() }, { scope.get() },
                    scope.get(), scope.get(),  scope.get())
}
