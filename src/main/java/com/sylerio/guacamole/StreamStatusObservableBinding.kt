/*
 * Binding that answers requests for IStreamObservable with the scope's StreamStatusObservable.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.service.IStreamObservable
import com.sylerio.guacamole.playback.service.stream.StreamStatusObservable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamStatusObservableBinding : Function2<Scope, DefinitionParameters, IStreamObservable> {
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): IStreamObservable {
        // The concrete type argument selects the StreamStatusObservable definition, so this object
        // never constructs one itself.
        return scope.get<StreamStatusObservable>()
    }
}
