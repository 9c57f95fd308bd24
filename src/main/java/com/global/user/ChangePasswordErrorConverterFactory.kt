/*
 * Koin definition that creates the change-password error converter from the IResourceProvider held
 * in the calling scope. The definition parameters are never read, so every call builds the
 * converter from the same dependency.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.user.gigya.error.ChangePasswordErrorConverter
import com.global.user.gigya.error.IChangePasswordErrorConverter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePasswordErrorConverterFactory : Function2<Scope, DefinitionParameters, IChangePasswordErrorConverter> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): IChangePasswordErrorConverter {
        return ChangePasswordErrorConverter(scope.get<IResourceProvider>())
    }

}
