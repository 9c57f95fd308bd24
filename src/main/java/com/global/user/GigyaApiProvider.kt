/*
 * Builds the GigyaApi behind IGigyaApi from three scope-resolved dependencies; the module creates
 * it eagerly when the module is loaded.
 */
package com.global.user

import com.global.user.gigya.GigyaApi
import com.global.user.gigya.IGigyaApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GigyaApiProvider : (Scope, DefinitionParameters) -> IGigyaApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IGigyaApi =
            GigyaApi(scope.get(), scope.get(), scope.get())
}
