/*
 * Creates the shared FormValidatorRules instance for Koin, passing its one dependency resolved
 * from the scope by type.
 */
package com.global.user

import com.global.user.presenters.FormValidatorRules
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FormValidatorRulesProvider: (Scope, DefinitionParameters) -> FormValidatorRules {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FormValidatorRules =
            FormValidatorRules(scope.get())
}
