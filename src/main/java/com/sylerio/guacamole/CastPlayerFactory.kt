/*
 * Koin definition that builds a CastPlayer around the scope's CastContext.
 */
package com.sylerio.guacamole

import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.CastContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CastPlayerFactory : Function2<Scope, DefinitionParameters, CastPlayer> {
    /**
     * Resolution fails here unless a CastContext is registered in the same scope.
     */
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): CastPlayer =
            CastPlayer(scope.get<CastContext>())
}
