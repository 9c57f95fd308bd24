/*
 * Koin definition that builds the sign-in user model, the central user-session object of this
 * package, from thirteen dependencies resolved out of the calling scope. These cover playback
 * streams, stored preferences, account lookup and password change, brand and sync details,
 * push-notification accounts, schedulers, resources and the message bus. The definition parameters
 * are never read.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.bff.account.AccountApi
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.storage.UserPreferences
import com.global.notification.push.BrazeAccountManager
import com.global.user.gigya.IChangePasswordHandler
import com.global.user.gigya.IGetAccountInfoHandler
import com.global.user.models.IRemoteLogoutHandler
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInUserModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInUserModelFactory : Function2<Scope, DefinitionParameters, ISignInUserModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): ISignInUserModel {
        // Koin resolves these dependencies one at a time in argument order, and get throws as soon
        // as one type has no definition. Resolving this model therefore also pulls in whatever the
        // AccountApi and IRemoteLogoutHandler definitions need. The argument order has to match
        // SignInUserModel's constructor.
        return SignInUserModel(
            scope.get<IStreamObservable>(),
            scope.get<IRemoteLogoutHandler>(),
            scope.get<IStreamMultiplexer>(),
            scope.get<UserPreferences>(),
            scope.get<IGetAccountInfoHandler>(),
            scope.get<AccountApi>(),
            scope.get<BrandProvider>(),
            scope.get<IChangePasswordHandler>(),
            scope.get<ISyncWorkerManager>(),
            scope.get<BrazeAccountManager>(),
            scope.get<SchedulersProvider>(),
            scope.get<IResourceProvider>(),
            scope.get<IMessageBus>(),
        )
    }

}
