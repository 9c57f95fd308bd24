/*
 * Returns the main injector's pushNotificationTopicSubscriber as the Koin
 * PushNotificationSubscriber, so Koin consumers reach the subscriber that injector holds without
 * constructing another one.
 */
package com.sylerio.guacamole

import com.global.notification.push.PushNotificationSubscriber
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PushNotificationSubscriberDefinition: Function2<Scope, DefinitionParameters, PushNotificationSubscriber> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PushNotificationSubscriber {
        return InjectorProvider.getMainInjector().pushNotificationTopicSubscriber
    }
}
