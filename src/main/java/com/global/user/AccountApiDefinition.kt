/*
 * Koin definition that builds the account API: it resolves the shared BffApiFactory from the
 * calling scope, wraps it in AccountApiFactory.Impl and hands back that wrapper's accountApi,
 * ignoring the definition parameters.
 */
package com.global.user

import com.global.guacamole.data.bff.account.AccountApi
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.user.api.AccountApiFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountApiDefinition : Function2<Scope, DefinitionParameters, AccountApi> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): AccountApi {
        return AccountApiFactory.Impl(scope.get<BffApiFactory>()).accountApi
    }

}
