/*
 * Serves RefreshHandlable by asking the same Koin scope for a RefreshBehavior and returning it
 * unchanged; the definition parameters are not read.
 */
package com.sylerio.guacamole

import com.global.core.view.refresh.RefreshBehavior
import com.global.core.view.refresh.RefreshHandlable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RefreshHandlableDefinition: Function2<Scope, DefinitionParameters, RefreshHandlable> {
    override fun invoke(s: Scope, p: DefinitionParameters): RefreshHandlable = s.get<RefreshBehavior>()
}
