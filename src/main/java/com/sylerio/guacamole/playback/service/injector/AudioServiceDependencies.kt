/*
 * Adapts the audio service client's Injector, Analytics and BrandHelper interfaces onto the app's
 * main injector and BrandThemeHelper, then passes all three to createModule to build a Koin
 * module. None of the objects caches anything: each method resolves
 * InjectorProvider.getMainInjector() at the moment it is called, so every lookup reflects whatever
 * main injector is current at that time.
 */
package com.sylerio.guacamole.playback.service.injector

import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.guacamole.brand.Brand
import com.sylerio.audioservice.client.Analytics
import com.sylerio.audioservice.client.BrandHelper
import com.sylerio.audioservice.client.IceCastMetadataModel
import com.sylerio.audioservice.client.Injector
import com.sylerio.audioservice.client.createModule
import com.sylerio.audioservice.notification.NotificationStrategyFactory
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder
import com.sylerio.guacamole.brand.BrandThemeHelper
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.module.Module

private val audioServiceInjector = object : Injector {
    override fun crashlyticsLogger(): CrashlyticsLogger {
        return InjectorProvider.getMainInjector().crashlyticsLogger
    }

    override fun iceCastMetadataModel(): IceCastMetadataModel {
        return InjectorProvider.getMainInjector().iceCastMetadataModel()
    }

    override fun notificationBuilder(): NotificationBuilder {
        return InjectorProvider.getMainInjector().notificationBuilder()
    }

    override fun notificationStrategyFactory(): NotificationStrategyFactory {
        return InjectorProvider.getMainInjector().notificationStrategyFactory()
    }
}

private val audioServiceAnalytics = object : Analytics {
    // Plain log lines go to the crashlytics logger, while logException below reports to the main
    // injector's analytics instead, so the two methods write to different sinks.
    override fun log(string: String) {
        InjectorProvider.getMainInjector().crashlyticsLogger.log(string)
    }

    override fun logException(throwable: Throwable) {
        InjectorProvider.getMainInjector().apply {
            analytics.logException(throwable)
        }
    }
}

private val brandHelper = object : BrandHelper {
    // Delegates directly, so the theme resource id returned for a brand is whatever
    // BrandThemeHelper gives.
    override fun getMoodTheme(brand: Brand): Int = BrandThemeHelper.getMoodTheme(brand)
}

/**
 * Built once at file initialisation from the three adapters above.
 */
val audioServiceModule: Module = createModule(audioServiceInjector, audioServiceAnalytics, brandHelper)
