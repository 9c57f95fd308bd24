/*
 * Builds a RefreshBehavior from the first definition parameter, which must be a Number; it is
 * truncated to Int, so 2.7 becomes 2.
 */
package com.sylerio.guacamole

import com.global.core.view.refresh.RefreshBehavior
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RefreshBehaviorDefinition: Function2<Scope, DefinitionParameters, RefreshBehavior> {
    override fun invoke(s: Scope, p: DefinitionParameters): RefreshBehavior = RefreshBehavior(p.component1<Number>().toInt())
}
