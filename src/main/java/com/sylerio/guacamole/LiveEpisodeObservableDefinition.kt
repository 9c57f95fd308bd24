/*
 * Bridges the main injector into Koin: each invocation asks the main injector for its live episode
 * observable and returns it as ILiveEpisodeObservable, ignoring both arguments.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveEpisodeObservableDefinition: Function2<Scope, DefinitionParameters, ILiveEpisodeObservable> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ILiveEpisodeObservable {
        return InjectorProvider.getMainInjector().getLiveEpisodeObservable()
    }
}
