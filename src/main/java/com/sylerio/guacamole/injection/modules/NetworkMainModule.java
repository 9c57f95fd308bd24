/*
 * Binds the app-wide networking objects. One HTTP client provider is built over an 8 MiB on-disk
 * cache, one ApiFactory is built on it, and that factory makes the REST API clients bound here.
 * Retry handlers, the BFF API factory and the playlist observable are fetched from the Koin global
 * container, so Koin must be started before Dagger first asks for them. Connectivity observers for
 * both RxJava versions are bound to their concrete classes.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import com.global.core.NetworkUtils;
import com.global.corecontracts.configuration.EndpointConfigInteractor;
import com.global.corecontracts.error.rx.IRetryHandler;
import com.global.guacamole.UrlLengthValidator;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.api.HttpClientProvider;
import com.global.guacamole.api.IHttpClientProvider;
import com.global.guacamole.data.NielsenApi;
import com.global.guacamole.data.bff.config.BffApiFactory;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.data.schedule.ScheduleApi;
import com.global.guacamole.data.services.AdtechApi;
import com.global.guacamole.data.verification.VerificationApi;
import com.global.guacamole.network.IConnectivityObservable;
import com.global.guacamole.utils.okhttp.UserAgentProvider;
import com.global.playlists.data.IPlaylistObservable;
import com.global.playlists.data.PlaylistInfoInteractor;
import com.sylerio.guacamole.network.ConnectivityObservable;
import com.sylerio.guacamole.network.WebViewUserAgentProvider;

import dagger.Provides;
import dagger.Reusable;

import java.io.IOException;

import javax.inject.Singleton;

import okhttp3.Cache;

import static org.koin.java.KoinJavaComponent.get;

@dagger.Module
public class NetworkMainModule {

    /**
     * All API clients made in this module come from this one factory, so they share the same
     * IHttpClientProvider.
     */
    @Provides
    @Singleton
    ApiFactory provideApiFactory(IHttpClientProvider httpClientProvider) {
        return new ApiFactory(httpClientProvider);
    }

    @Provides
    @Singleton
    IHttpClientProvider provideHttpClientProvider(Context context, UserAgentProvider userAgentProvider) {
        // 8 * 1024 * 1024 = 8,388,608 bytes is the cache's maximum size, stored under the app's
        // cache directory.
        final Cache cache = new Cache(context.getCacheDir(), 8 * 1024 * 1024);
        try {
            // Clears responses left from earlier use each time this binding is built. A failure is
            // only printed, and the provider is still built with the cache.
            cache.evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The lambda checks the network on each call rather than once here. UrlLengthValidator is
        // looked up in Koin at this point.
        return new HttpClientProvider(() -> NetworkUtils.INSTANCE.isNetworkAvailable(context), userAgentProvider,
                cache, get(UrlLengthValidator.class), 8);
    }

    @Provides
    @Singleton
    ScheduleApi provideScheduleApi(ApiFactory apiFactory) {
        return apiFactory.createScheduleApi();
    }

    /**
     * There are two retry handlers with the same simple name from different packages. This one is
     * the rx type and the next is the rx2 type, and both are fetched from Koin.
     */
    @Provides
    @Singleton
    IRetryHandler provideRetryHandlerOld() {
        return get(IRetryHandler.class);
    }

    @Provides
    @Singleton
    com.global.corecontracts.error.rx2.IRetryHandler provideRetryHandler() {
        return get(com.global.corecontracts.error.rx2.IRetryHandler.class);
    }

    @Provides
    @Singleton
    AdtechApi provideAdtechApi(ApiFactory apiFactory) {
        return apiFactory.createAdtechApi();
    }

    @Provides
    @Singleton
    NielsenApi provideNielsenApi(ApiFactory apiFactory, EndpointConfigInteractor endpointConfigInteractor) {
        // The value from getNeilsenApiUrl() is read once. Because the binding is a singleton,
        // later endpoint config changes do not reach the existing client.
        return apiFactory.createNielsenApi(endpointConfigInteractor.getNeilsenApiUrl());
    }

    @Provides
    @Singleton
    VerificationApi provideVerificationApi(ApiFactory apiFactory) {
        return apiFactory.createVerificationApi();
    }

    @Provides
    @Reusable
    UserAgentProvider provideUserAgentProvider(Context context) {
        return new WebViewUserAgentProvider(context);
    }

    /**
     * Static, so Dagger can call it without a module instance. It depends on the BffApiFactory
     * binding just below.
     */
    @Provides
    @Singleton
    static PlaylistsApi providePlaylistsApi(BffApiFactory bffApiFactory) {
        return bffApiFactory.create(PlaylistsApi.class);
    }

    @Provides
    @Singleton
    static BffApiFactory provideBffApiFactory() {
        return get(BffApiFactory.class);
    }

    /**
     * Unscoped, so Dagger asks Koin for a PlaylistInfoInteractor on every injection; whether that
     * is the same object depends on the Koin definition.
     */
    @Provides IPlaylistObservable providePlaylistsObservable() {
        return get(PlaylistInfoInteractor.class);
    }

    /**
     * Exposes the injected ConnectivityObservable only through its interface. The next binding
     * does the same for the rx2 types.
     */
    @Provides
    @Singleton
    IConnectivityObservable provideConnectivityObservable(ConnectivityObservable connectivityObservable){
        return connectivityObservable;
    }

    @Provides
    @Singleton
    com.global.guacamole.network.rx2.IConnectivityObservable provideConnectivityObservableRx2(com.sylerio.guacamole.network.rx2.ConnectivityObservable connectivityObservable){
        return connectivityObservable;
    }
}
