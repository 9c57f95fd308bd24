/*
 * Koin definition that creates the sign-in error converter from a resource provider and the
 * connectivity wrapper found in the calling scope, ignoring the definition parameters.
 */
package com.global.user

import com.global.core.ConnectivityManagerWrapper
import com.global.core.IResourceProvider
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.gigya.error.SignInErrorConverter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInErrorConverterFactory : Function2<Scope, DefinitionParameters, ISignInErrorConverter> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): ISignInErrorConverter {
        // Koin's get throws when a type has no definition, so both dependencies must be registered
        // before this converter can be resolved.
        return SignInErrorConverter(
            scope.get<IResourceProvider>(),
            scope.get<ConnectivityManagerWrapper>()
        )
    }
}
