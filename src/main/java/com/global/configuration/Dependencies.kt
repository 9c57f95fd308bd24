/*
 * Registers the configuration singletons in a Koin module, each built on first request by
 * resolving its dependencies through get(), so their order here does not matter. Config data flows
 * from GlobalConfigApi (made by BffApiFactory) into RemoteGlobalConfigSource, which joins
 * LocalGlobalConfigSource in GlobalConfigRepository. That repository backs both
 * GlobalConfigInteractor and EndpointConfigInteractor. LocalUrlConfigSource is shared by
 * BffApiFactory and EndpointConfigInteractor.
 */
package com.global.configuration

import android.content.SharedPreferences
import com.global.configuration.endpoints.EndpointConfigInteractorImpl
import com.global.configuration.endpoints.LocalUrlConfigSource
import com.global.configuration.features.FeaturesConfigModel
import com.global.configuration.global.GlobalConfigInteractorImpl
import com.global.configuration.global.GlobalConfigRepository
import com.global.configuration.global.LocalGlobalConfigSource
import com.global.configuration.global.RemoteGlobalConfigSource
import com.global.configuration.remote.BffApiFactoryImpl
import com.global.configuration.remote.HeraldApiObservable
import com.global.configuration.remote.ServicesConfigModel
import com.global.configuration.remote.StationsApi
import com.global.configuration.remote.StationsApiFactoryImpl
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.guacamole.api.IHttpClientProvider
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.config.GlobalConfigApi
import com.global.guacamole.storage.Preferences
import org.koin.dsl.module

val configurationModule = module {
    // The BffApiFactory it needs is declared below; Koin resolves it when this single is first
    // requested.
    single<GlobalConfigApi>(createdAtStart = false) { get<BffApiFactory>().create(GlobalConfigApi::class.java) }
    single<BffApiFactory>(createdAtStart = false) { BffApiFactoryImpl(get<IHttpClientProvider>(), get<LocalUrlConfigSource>()) }
    // Resolving EndpointConfigInteractor here pulls in GlobalConfigRepository and its remote and
    // local sources, so the first request builds that whole chain.
    single<HeraldApiObservable>(createdAtStart = false) { HeraldApiObservable.Impl(get<IHttpClientProvider>(), get<EndpointConfigInteractor>()) }
    single<IServicesConfigModel>(createdAtStart = false) { ServicesConfigModel(get<HeraldApiObservable>(), get<StationsApi>()) }
    // Only the factory's stationsApi is registered. The StationsApiFactoryImpl itself is not kept
    // in the module.
    single<StationsApi> { StationsApiFactoryImpl(get<BffApiFactory>()).stationsApi }
    single<GlobalConfigInteractor> { GlobalConfigInteractorImpl(get<GlobalConfigRepository>()) }
    single<GlobalConfigRepository> { GlobalConfigRepository.Impl(get<RemoteGlobalConfigSource>(), get<LocalGlobalConfigSource>()) }
    single<LocalGlobalConfigSource> { LocalGlobalConfigSource.Impl(get<Preferences>()) }
    single<RemoteGlobalConfigSource> { RemoteGlobalConfigSource.Impl(get<GlobalConfigApi>(), get<SchedulersProvider>()) }
    single<IFeaturesConfigModel> { FeaturesConfigModel() }
    single<EndpointConfigInteractor> {
        EndpointConfigInteractorImpl(
            globalConfigRepository = get<GlobalConfigRepository>(),
            localUrlConfigSource = get<LocalUrlConfigSource>()
        )
    }
    // The provider lambda runs get() and reads the preference on each call, so a BFF_URL stored
    // after this single is created is still picked up.
    single<LocalUrlConfigSource> {
        LocalUrlConfigSource.Impl(
            alternateBffProvider = {
                // Locally stored BFF url override, empty when none is set.
                get<Lazy<SharedPreferences>>().value
                    .getString("BFF_URL", null) ?: ""
            }
        )
    }
}
