/*
 * Koin definition that builds StreamProgressObservable and exposes it as
 * IStreamProgressObservable.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.IStreamProgressObservable
import com.sylerio.guacamole.playback.service.stream.StreamProgressObservable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamProgressObservableFactory : Function2<Scope, DefinitionParameters, IStreamProgressObservable> {
    /**
     * Both constructor arguments are resolved from the scope by their inferred parameter types,
     * and definition parameters are not used.
     */
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): IStreamProgressObservable =
            StreamProgressObservable(scope.get(), scope.get() )
}
