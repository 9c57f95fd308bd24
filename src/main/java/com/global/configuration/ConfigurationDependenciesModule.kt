/*
 * Registers the configuration layer in a Koin module as singletons, each built on its first lookup
 * and then shared by every consumer. Constructor arguments come from get(), which Koin resolves by
 * the expected parameter type, so each required type must be bound here or in another loaded
 * module. Declaration order does not matter, because resolution happens at lookup time rather than
 * as the module is read.
 */
package com.global.configuration

import android.content.SharedPreferences
import com.global.configuration.endpoints.EndpointConfigInteractorImpl
import com.global.configuration.endpoints.LocalUrlConfigSource
import com.global.configuration.featureflag.FeatureFlagProvider
import com.global.configuration.featureflag.amplitude.AmplitudeExperiment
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
import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.config.GlobalConfigApi
import org.koin.dsl.module

val configurationDependenciesModule = module {
    single<BffApiFactory> { BffApiFactoryImpl(get(), get()) }
    // Only the stationsApi property is kept as the singleton; the factory object is discarded
    // after construction and is not registered itself.
    single<StationsApi> { StationsApiFactoryImpl(get()).stationsApi }
    single<EndpointConfigInteractor> { EndpointConfigInteractorImpl(get(), get()) }
    single<GlobalConfigInteractor> { GlobalConfigInteractorImpl(get()) }
    single<IFeaturesConfigModel> { FeaturesConfigModel() }
    single<IServicesConfigModel> { ServicesConfigModel(get(), get()) }
    // Resolving GlobalConfigApi first resolves the BffApiFactory bound above, so the API is
    // created through that one shared factory instance.
    single<GlobalConfigApi> { get<BffApiFactory>().create(GlobalConfigApi::class.java) }
    single<HeraldApiObservable> { HeraldApiObservable.Impl(get(), get()) }
    single<RemoteGlobalConfigSource> { RemoteGlobalConfigSource.Impl(get(), get()) }
    single<LocalGlobalConfigSource> { LocalGlobalConfigSource.Impl(get()) }
    single<GlobalConfigRepository> { GlobalConfigRepository.Impl(get(), get()) }
    single<LocalUrlConfigSource> {
        // BFF URL stored in preferences, empty when unset
        LocalUrlConfigSource.Impl {
            // The Lazy wrapper defers loading SharedPreferences until this lambda runs, not when
            // the source is constructed.
            get<Lazy<SharedPreferences>>().value.getString("BFF_URL", null)
                ?: ""
        }
    }
    single<FeatureFlagProvider> { AmplitudeExperiment(get(), get(), get()) }
}
