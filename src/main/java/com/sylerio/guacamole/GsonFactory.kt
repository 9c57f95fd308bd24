/*
 * Koin definition function returning a new Gson with default settings on each invocation.
 */
package com.sylerio.guacamole

import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GsonFactory : (Scope, DefinitionParameters) -> Gson {
    override fun invoke(scope: Scope, params: DefinitionParameters): Gson {
        return Gson()
    }
}
