package com.global.notification.push

import com.global.guacamole.data.bff.brandhub.BrandHubApi

/**
 * The BFF clients the push notification features call.
 */
interface ApiFactory {

    val notificationsApi: NotificationsApi

    /**
     * Comes from guacamole's shared BFF types, unlike NotificationsApi, which is in this package.
     */
    val brandHubApi: BrandHubApi
}
