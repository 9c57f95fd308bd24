/*
 * Builds a UserAccountFormValidator from one scope-resolved dependency; as a factory definition it
 * runs on every request, so each caller gets its own validator instance.
 */
package com.global.user

import com.global.user.presenters.IUserAccountFormValidator
import com.global.user.presenters.UserAccountFormValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserAccountFormValidatorProvider : (Scope, DefinitionParameters) -> IUserAccountFormValidator {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IUserAccountFormValidator =
            UserAccountFormValidator(
                    scope.get()
            )
}
