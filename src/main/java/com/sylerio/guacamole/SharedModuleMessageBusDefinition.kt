/*
 * Koin definition that exposes the message bus from the foreground injector, not the main injector
 * that several other definitions here read from, and ignores its parameters.
 */
package com.sylerio.guacamole

import com.global.guacamole.messages.IMessageBus
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleMessageBusDefinition : (Scope, DefinitionParameters) -> IMessageBus {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IMessageBus {
        return InjectorProvider.getForegroundInjector().messageBus
    }
}
