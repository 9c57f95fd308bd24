/*
 * Koin definition that builds the Gigya missing-info handler from four scope dependencies: Gson,
 * the sign-in user model, the Gigya API and the sign-in error converter. The definition parameters
 * are not read.
 */
package com.global.user

import com.global.user.gigya.GigyaMissingInfoHandler
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.IMissingInfoHandler
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.models.ISignInUserModel
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MissingInfoHandlerFactory : Function2<Scope, DefinitionParameters, IMissingInfoHandler> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): IMissingInfoHandler {
        // Resolving this handler also resolves the ISignInUserModel, so everything that model
        // needs must already be available in the scope.
        return GigyaMissingInfoHandler(
            scope.get<Gson>(),
            scope.get<ISignInUserModel>(),
            scope.get<IGigyaApi>(),
            scope.get<ISignInErrorConverter>()
        )
    }
}
