/*
 * Exposes the crash logger, notification helpers and Icecast metadata model as accessors, so
 * callers obtain them without constructing them.
 */
package com.sylerio.audioservice.client

import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.sylerio.audioservice.notification.NotificationStrategyFactory
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder

interface Injector {
    fun crashlyticsLogger(): CrashlyticsLogger
    fun notificationStrategyFactory(): NotificationStrategyFactory
    fun notificationBuilder(): NotificationBuilder
    fun iceCastMetadataModel(): IceCastMetadataModel
}
