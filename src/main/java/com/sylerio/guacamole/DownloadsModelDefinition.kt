/*
 * Resolves IDownloadsModel for Koin by reading the downloadsModel property of the main injector,
 * rather than constructing a model here, and ignores both arguments.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.download.models.IDownloadsModel
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadsModelDefinition: Function2<Scope, DefinitionParameters, IDownloadsModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): IDownloadsModel {
        return InjectorProvider.getMainInjector().downloadsModel
    }
}
