/*
 * Serves INavigator by resolving NavigatorBehavior from the same Koin scope, returning whatever
 * NavigatorBehavior instance that scope yields for it.
 */
package com.sylerio.guacamole

import com.global.guacamole.navigation.INavigator
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NavigatorDefinition: Function2<Scope, DefinitionParameters, INavigator> {
    override fun invoke(s: Scope, p: DefinitionParameters): INavigator = s.get<NavigatorBehavior>()
}
