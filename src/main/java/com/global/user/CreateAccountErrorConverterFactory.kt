/*
 * Koin definition that creates the create-account error converter, giving it a resource provider,
 * a Gson instance and a connectivity wrapper, all taken from the calling scope.
 */
package com.global.user

import com.global.core.ConnectivityManagerWrapper
import com.global.core.IResourceProvider
import com.global.user.gigya.error.CreateAccountErrorConverter
import com.global.user.gigya.error.ICreateAccountErrorConverter
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateAccountErrorConverterFactory : Function2<Scope, DefinitionParameters, ICreateAccountErrorConverter> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): ICreateAccountErrorConverter {
        // Koin's get throws when a type has no definition, so all three dependencies must be
        // registered before this converter can be resolved.
        return CreateAccountErrorConverter(scope.get<IResourceProvider>(), scope.get<Gson>(), scope.get<ConnectivityManagerWrapper>())
    }

}
