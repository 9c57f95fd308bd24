/*
 * Koin definition that builds nothing itself: it returns the episode player model held by the main
 * injector and ignores both the scope and the parameters.
 */
package com.sylerio.guacamole

import com.global.guacamole.storage.db.IEpisodePlayerModel
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleEpisodePlayerModelDefinition : (Scope, DefinitionParameters) -> IEpisodePlayerModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IEpisodePlayerModel {
        return InjectorProvider.getMainInjector().episodePlayerModel
    }
}
