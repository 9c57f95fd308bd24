/*
 * Koin definition that builds the TracklistObservableFactory behind ITracklistObservableFactory
 * from four dependencies resolved from the scope: the audio player connection, the track details
 * model provider, the branded services provider and the playlist services provider.
 */
package com.sylerio.guacamole

import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.brand.IBrandedServicesProvider
import com.global.corecontracts.playlists.IPlaylistServicesProvider
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.sylerio.guacamole.playback.TracklistObservableFactory
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TracklistObservableFactoryDefinition : (Scope, DefinitionParameters) -> ITracklistObservableFactory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ITracklistObservableFactory {
        // The arguments are positional, so their order must match the TracklistObservableFactory
        // constructor.
        return TracklistObservableFactory(
                scope.get<AudioPlayerConnection>(), 
                scope.get<ITrackDetailsModelProvider>(), 
                scope.get<IBrandedServicesProvider>(), 
                scope.get<IPlaylistServicesProvider>())
    }
}
