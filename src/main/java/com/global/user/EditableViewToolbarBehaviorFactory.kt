/*
 * Koin definition that returns a newly constructed EditableViewToolbarBehavior on each call,
 * taking nothing from the scope and ignoring the definition parameters.
 */
package com.global.user

import com.global.core.behavioral.behaviors.EditableViewToolbarBehavior
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditableViewToolbarBehaviorFactory : Function2<Scope, DefinitionParameters, EditableViewToolbarBehavior> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): EditableViewToolbarBehavior {
        return EditableViewToolbarBehavior()
    }

}
