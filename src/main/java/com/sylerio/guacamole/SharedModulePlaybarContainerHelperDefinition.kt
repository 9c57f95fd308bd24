/*
 * Koin definition that builds a PlaybarContainerHelper only from caller-supplied parameters and
 * takes nothing from the scope.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.playbar.view.IPlaybarContainerHelper
import com.sylerio.guacamole.playback.playbar.views.PlaybarContainerHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModulePlaybarContainerHelperDefinition : (Scope, DefinitionParameters) -> IPlaybarContainerHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IPlaybarContainerHelper {
        // Parameters are positional: the first must be the IPlaybarContainer and the second the
        // class name String, so callers must pass them in that order.
        val container = parameters.component1<IPlaybarContainer>()
        val className = parameters.component2<String>()
        return PlaybarContainerHelper(container, className)
    }
}
