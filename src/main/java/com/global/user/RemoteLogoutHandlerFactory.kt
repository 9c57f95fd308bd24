package com.global.user

import com.global.user.gigya.IGigyaApi
import com.global.user.models.IRemoteLogoutHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that resolves the registered IGigyaApi and exposes it as the remote logout
 * handler, so no separate handler is created here.
 */
internal object RemoteLogoutHandlerFactory : Function2<Scope, DefinitionParameters, IRemoteLogoutHandler> {

    // The Gigya API instance doubles as the remote logout handler
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): IRemoteLogoutHandler {
        return scope.get<IGigyaApi>()
    }

}
