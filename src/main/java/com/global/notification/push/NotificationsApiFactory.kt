/*
 * Creates both the notifications client and the brand hub client from the BFF API factory once, at
 * construction, and then always returns those same instances.
 */
package com.global.notification.push

import com.global.guacamole.data.bff.brandhub.BrandHubApi
import com.global.guacamole.data.bff.config.BffApiFactory

internal class NotificationsApiFactory(bffApiFactory: BffApiFactory) : ApiFactory {
    override val notificationsApi: NotificationsApi = bffApiFactory.create(NotificationsApi::class.java)
    override val brandHubApi: BrandHubApi = bffApiFactory.create(BrandHubApi::class.java)
}
