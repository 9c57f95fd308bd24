/*
 * Constructs TrackDetailsModelProvider from two dependencies, each resolved from the calling Koin
 * scope with its type inferred from the matching constructor parameter.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.sylerio.guacamole.playback.TrackDetailsModelProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackDetailsModelProviderDefinition: Function2<Scope, DefinitionParameters, ITrackDetailsModelProvider> {
    override fun invoke(s: Scope, p: DefinitionParameters): ITrackDetailsModelProvider = TrackDetailsModelProvider(s.get(), s.get())
}
