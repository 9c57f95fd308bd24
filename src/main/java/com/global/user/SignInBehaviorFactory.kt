/*
 * Koin definition that builds the sign-in behavior from the sign-in user model, the sync worker
 * manager and the message bus, all resolved from the calling scope.
 */
package com.global.user

import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.user.behaviors.SignInBehavior
import com.global.user.models.ISignInUserModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInBehaviorFactory : Function2<Scope, DefinitionParameters, ISignInBehavior> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): ISignInBehavior {
        // ISignInUserModel is also requested by MissingInfoHandlerFactory, so these two
        // definitions depend on the same user model definition.
        return SignInBehavior(scope.get<ISignInUserModel>(), scope.get<ISyncWorkerManager>(), scope.get<IMessageBus>())
    }

}
