/*
 * Koin definition returning a new, argument-free NavigatorBehavior on each call;
 * NavigatorDefinition fetches this type from the scope to serve INavigator.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NavigatorBehaviorDefinition: Function2<Scope, DefinitionParameters, NavigatorBehavior> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): NavigatorBehavior {
        return NavigatorBehavior()
    }
}
