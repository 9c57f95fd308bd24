/*
 * Koin definition that creates the account-info error converter from the IResourceProvider held in
 * the calling scope. The definition parameters are never read, so every call builds the converter
 * from the same dependency.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.user.gigya.error.AccountInfoErrorConverter
import com.global.user.gigya.error.IAccountInfoErrorConverter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountInfoErrorConverterFactory : Function2<Scope, DefinitionParameters, IAccountInfoErrorConverter> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): IAccountInfoErrorConverter {
        return AccountInfoErrorConverter(scope.get<IResourceProvider>())
    }

}
