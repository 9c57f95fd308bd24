/*
 * Starts the app's Koin dependency graph by registering the Application as the Android context and
 * loading the feature modules in one list. Modules used here but not imported, such as
 * analyticsModule or utilsModule, must come from this same package.
 */
package com.sylerio.guacamole

import android.app.Application
import com.global.ads.adsModule
import com.global.brandhub.brandHubsModule
import com.global.catchup.catchUpModule
import com.global.configuration.configurationDependenciesModule
import com.global.db.dbModule
import com.global.error.errorModule
import com.global.layout.layoutModule
import com.global.myradio.myRadioModule
import com.global.navigation.navigationModule
import com.global.notification.notificationsModule
import com.global.playbar.playbarModule
import com.global.playlists.playlistsModule
import com.global.podcasts.podcastsModule
import com.global.settings.settingsModule
import com.global.sharecontent.shareContentModule
import com.global.subsync.subsyncModule
import com.global.user.userModule
import com.global.userconsent.userConsentModule
import com.google.android.gms.cast.framework.CastContext
import com.sylerio.guacamole.playback.service.injector.audioServiceModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class Dependencies {
    companion object {
        /**
         * Returns the KoinApplication built by startKoin. Calling start again while Koin is
         * already running makes startKoin throw, so it must run only once per process. The
         * CastContext is used only to build appModule.
         */
        fun start(application: Application, castContext: CastContext) = startKoin {
            // Registers the Application so definitions in the modules can resolve the Android
            // Context.
            androidContext(application)
            // appModule is built here from castContext, while the others are prebuilt module
            // values. A new feature module must be listed here, or its definitions cannot be
            // resolved.
            modules(
                listOf(
                    appModule(castContext),
                    analyticsModule,
                    layoutModule,
                    podcastsModule,
                    playbackModule,
                    errorModule,
                    sharedModule,
                    downloadsModule,
                    networkUtilsModule,
                    configurationDependenciesModule,
                    dbModule,
                    userModule,
                    navigationModule,
                    audioServiceModule,
                    adsModule,
                    brandHubsModule,
                    catchUpModule,
                    playlistsModule,
                    userConsentModule,
                    subsyncModule,
                    myRadioModule,
                    settingsModule,
                    shareContentModule,
                    notificationsModule,
                    playbarModule,
                    utilsModule
                )
            )
        }
    }
}
