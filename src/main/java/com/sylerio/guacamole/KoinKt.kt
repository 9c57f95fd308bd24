package com.sylerio.guacamole

import com.global.core.IForegroundAnalytics
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.IBackgroundLegacyAnalytics
import com.google.android.gms.cast.framework.CastContext
import com.rudderstack.android.sdk.core.RudderClient
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade
import com.sylerio.guacamole.playback.players.PlayerAnalytics
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each binding is a Koin single, so every definition runs at most once, on first request, and
 * later lookups return that instance.
 */
val analyticsModule = module {
    single<AnalyticsLogger>(definition = AnalyticsLoggerDefinition)
    single<IForegroundAnalytics>(definition = ForegroundAnalyticsDefinition)
    single<PlayerAnalytics>(definition = PlayerAnalyticsDefinition)
    single<IBackgroundLegacyAnalytics>(definition = BackgroundLegacyAnalyticsDefinition)
    single<IBackgroundAnalyticsManager>(definition = BackgroundAnalyticsManagerDefinition)
    single<FirebaseAnalyticsFacade>(definition = FirebaseAnalyticsFacadeDefinition)
    single<RudderStackAnalyticsFacade>(definition = RudderStackAnalyticsFacadeDefinition)
    single<RudderClient>(definition = RudderClientDefinition)
}

val networkUtilsModule = module {
}

val playbackModule = module {
}

val downloadsModule = module {
}

/**
 * The cast context is passed in rather than resolved, so this module can only be built once a
 * CastContext already exists.
 */
val appModule: (CastContext) -> Module = { castContext ->
    module {
        single<CastContext> { castContext }
    }
}

val sharedModule = module {
}

val utilsModule = module {
}
