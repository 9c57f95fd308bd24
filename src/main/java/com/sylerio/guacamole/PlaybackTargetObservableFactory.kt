/*
 * Koin definition that builds PlaybackTargetObservable and exposes it as
 * IPlaybackTargetObservable.
 */
package com.sylerio.guacamole

import com.global.corecontracts.playback.IPlaybackTargetObservable
import com.sylerio.guacamole.playback.service.PlaybackTargetObservable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlaybackTargetObservableFactory : Function2<Scope, DefinitionParameters, IPlaybackTargetObservable> {
    /**
     * Its four arguments are each resolved from the scope by inferred type, and the definition
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameterDefs: DefinitionParameters): IPlaybackTargetObservable =
            PlaybackTargetObservable(scope.get(), scope.get(), scope.get(), scope.get())
}
