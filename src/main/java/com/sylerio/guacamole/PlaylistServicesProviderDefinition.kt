/*
 * Koin definition that answers requests for IPlaylistServicesProvider with a newly constructed
 * PlaylistServicesProvider each time, without reading the scope or parameters.
 */
package com.sylerio.guacamole

import com.global.corecontracts.playlists.IPlaylistServicesProvider
import com.sylerio.guacamole.playback.service.PlaylistServicesProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlaylistServicesProviderDefinition: Function2<Scope, DefinitionParameters, IPlaylistServicesProvider> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): IPlaylistServicesProvider {
        return PlaylistServicesProvider()
    }
}
