/*
 * Dagger module for the foreground scope. It binds three notification and analytics interfaces to
 * their concrete classes and bridges five other dependencies out of the Koin container. Every
 * binding carries @ForegroundScope, so a component of that scope reuses one instance per binding.
 * The Koin-backed methods call KoinJavaComponent.get when Dagger first resolves them, so Koin must
 * already hold a definition for each requested type by then.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.ads.model.AdModel;
import com.global.core.IForegroundAnalytics;
import com.global.corecontracts.error.rx2.IErrorHandler;
import com.global.guacamole.injection.scopes.ForegroundScope;
import com.global.guacamole.playback.IEpisodeProgressbarViewModel;
import com.sylerio.audioservice.client.MediaSessionConnection;
import com.sylerio.guacamole.analytics.ForegroundAnalytics;
import com.sylerio.guacamole.notification.NotificationHelpable;
import com.sylerio.guacamole.notification.NotificationHelper;
import com.sylerio.guacamole.notification.deeplink.INotificationDeepLinkModel;
import com.sylerio.guacamole.notification.deeplink.NotificationDeepLinkModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import org.koin.java.KoinJavaComponent;

@Module
public abstract class ForegroundModule {

    @ForegroundScope
    @Binds
    abstract NotificationHelpable provideNotificationHelper(NotificationHelper notificationHelper);

    @ForegroundScope
    @Binds
    abstract INotificationDeepLinkModel provideNotificationDeepLinkModel(NotificationDeepLinkModel model);

    @ForegroundScope
    @Binds
    abstract IForegroundAnalytics provideAnalytics(ForegroundAnalytics analytics);

    @ForegroundScope
    @Provides
    static IErrorHandler provideErrorHandler(){
        return KoinJavaComponent.get(IErrorHandler.class);
    }

    /**
     * Uses the fully qualified rx IErrorHandler because the rx2 type with the same simple name is
     * imported above. They are distinct bindings.
     */
    @ForegroundScope
    @Provides
    static com.global.corecontracts.error.rx.IErrorHandler provideRx1ErrorHandler(){
        return KoinJavaComponent.get(com.global.corecontracts.error.rx.IErrorHandler.class);
    }

    @ForegroundScope
    @Provides
    static IEpisodeProgressbarViewModel provideEpisodeProgressbarProvider(){
        return KoinJavaComponent.get(IEpisodeProgressbarViewModel.class);
    }

    @ForegroundScope
    @Provides
    static MediaSessionConnection mediaSessionConnection() {
        return KoinJavaComponent.get(MediaSessionConnection.class);
    }

    @ForegroundScope
    @Provides
    static AdModel provideAdModel() {
        return KoinJavaComponent.get(AdModel.class);
    }


}
