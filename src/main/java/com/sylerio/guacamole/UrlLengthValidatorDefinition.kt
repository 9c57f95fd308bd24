/*
 * Koin definition that builds a UrlLengthValidator and always passes it the fixed value 1800,
 * never a value taken from the scope or parameters.
 */
package com.sylerio.guacamole

import com.global.guacamole.UrlLengthValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UrlLengthValidatorDefinition : (Scope, DefinitionParameters) -> UrlLengthValidator {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UrlLengthValidator {
        return UrlLengthValidator(1800)
    }
}
