/*
 * Builds the in-audio stream ad objects for Dagger: a Dax made from a data collector and a sender,
 * a Nielsen instance with its consent checker, and the coordinator that joins Dax, the consent
 * string repo, user preferences, Nielsen and location. Several constructor arguments are not
 * Dagger bindings. They are fetched at provision time from Koin's global container through
 * KoinJavaComponent.get, so these methods only work once Koin has started with those types
 * defined. Nielsen is exposed both as itself and, through provideNielsenProvider, as
 * NielsenProvider, which the data collector consumes. Dax is @Singleton; the rest are @Reusable,
 * so Dagger may cache them but does not promise one instance.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import com.global.ads.inaudio.InAudioStreamAdFrameworkCoordinator;
import com.global.ads.inaudio.dax.Dax;
import com.global.ads.inaudio.dax.sonar.DaxSender;
import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector;
import com.global.configuration.global.GlobalConfigRepository;
import com.global.core.AppInfoProvider;
import com.global.core.IStreamUrlPlayerId;
import com.global.core.NielsenProvider;
import com.global.core.advertising.AdvertisingInfoProvider;
import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.core.device.battery.BatteryInfoProvider;
import com.global.core.device.wifi.WifiInfoProvider;
import com.global.core.injection.SchedulersProvider;
import com.global.core.location.GetLastKnownLocationInteractor;
import com.global.corecontracts.ads.IConsentStringRepo;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.guacamole.api.IHttpClientProvider;
import com.global.guacamole.data.NielsenApi;
import com.global.guacamole.storage.UserPreferences;
import com.global.userconsent.consent.UserConsentChecker;
import com.global.userconsent.iab.IabConsentStringRepo;
import com.sylerio.guacamole.adverts.DaxSonarApiFactory;
import com.sylerio.guacamole.adverts.GlobalDaxSender;
import com.sylerio.guacamole.analytics.Nielsen;

import dagger.Provides;
import dagger.Reusable;

import javax.inject.Named;
import javax.inject.Singleton;

import org.koin.java.KoinJavaComponent;

/**
 * Provides ads related objects
 */
@dagger.Module
public class AdsModule {

    @Provides
    @Singleton
    Dax providesDax(final IStreamUrlPlayerId streamUrlPlayerIdProvider,
                    final DaxDataCollector dataCollector,
                    final DaxSender sender) {
        // The consent repo handed to Dax is the concrete IabConsentStringRepo taken from Koin. It
        // cannot be the object that provideConsentStringRepo creates with new, so Dax and the
        // coordinator hold different repo objects.
        return new Dax(
                streamUrlPlayerIdProvider,
                KoinJavaComponent.get(AppInfoProvider.class),
                KoinJavaComponent.get(IabConsentStringRepo.class),
                KoinJavaComponent.get(GlobalConfigRepository.class),
                dataCollector,
                sender
        );
    }
    @Provides
    @Reusable
    DaxSender providesDaxSender(final IHttpClientProvider httpClientProvider) {
        // The API factory wraps the provider's simple HTTP client and belongs only to this sender.
        final DaxSonarApiFactory apiFactory = new DaxSonarApiFactory(httpClientProvider.getSimpleClient());
        return new GlobalDaxSender(
                KoinJavaComponent.get(GlobalConfigRepository.class),
                KoinJavaComponent.get(SchedulersProvider.class),
                apiFactory);
    }

    /**
     * Combines last-known location and the NielsenProvider binding, which resolves to the Nielsen
     * returned by provideNielsen, with battery and wifi providers fetched from Koin.
     */
    @Provides
    @Reusable
    DaxDataCollector providesDaxDataCollector(final GetLastKnownLocationInteractor getLastKnownLocationInteractor,
                                              final NielsenProvider nielsenProvider) {
        return new DaxDataCollector(
                getLastKnownLocationInteractor,
                nielsenProvider,
                KoinJavaComponent.get(BatteryInfoProvider.class),
                KoinJavaComponent.get(WifiInfoProvider.class)
        );
    }

    /**
     * The consent checker must be the binding named "Nielsen Marketing Cloud"; an unqualified
     * UserConsentChecker binding does not satisfy this parameter.
     */
    @Provides
    @Reusable
    Nielsen provideNielsen(Context context,
                           NielsenApi nielsenApi,
                           @Named("Nielsen Marketing Cloud") UserConsentChecker userConsentChecker,
                           IAnalyticsInfoProvider analyticsInfoProvider) {
        return new Nielsen(
                context,
                nielsenApi,
                userConsentChecker,
                analyticsInfoProvider
        );
    }

    @Provides
    @Reusable
    InAudioStreamAdsCoordinator provideInAudioStreamAds(Dax dax,
                                                        IConsentStringRepo iabConsentStringRepo,
                                                        UserPreferences userPreferences,
                                                        Nielsen nielsen,
                                                        GetLastKnownLocationInteractor getLastKnownLocationInteractor) {
        return new InAudioStreamAdFrameworkCoordinator(
                dax,
                iabConsentStringRepo,
                userPreferences,
                KoinJavaComponent.get(AdvertisingInfoProvider.class),
                nielsen,
                getLastKnownLocationInteractor);
    }

    @Provides
    @Reusable
    IConsentStringRepo provideConsentStringRepo(Context context) {
        return new IabConsentStringRepo(context);
    }

    /**
     * Returns the same object it is given, so NielsenProvider consumers get whichever Nielsen
     * instance provideNielsen supplied for that request.
     */
    @Provides
    @Reusable
    NielsenProvider provideNielsenProvider(Nielsen nielsen) {
        return nielsen;
    }
}
