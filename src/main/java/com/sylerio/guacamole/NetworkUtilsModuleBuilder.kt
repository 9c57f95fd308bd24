/*
 * Registers lazy network singletons on a Koin module: rx2 and plain connectivity observables built
 * from the application context, plus the HTTP client provider and ApiFactory taken from the main
 * injector.
 */
package com.sylerio.guacamole

import com.global.guacamole.api.ApiFactory
import com.global.guacamole.api.IHttpClientProvider
import com.global.guacamole.network.rx2.IConnectivityObservable
import org.koin.core.module.Module

internal object NetworkUtilsModuleBuilder : (Module) -> Unit {

    override fun invoke(module: Module) = with(module) {
        // The two IConnectivityObservable interfaces are distinct types, so these two singles
        // don't clash under override = false.
        single<IConnectivityObservable>(createdAtStart = false, override = false, definition = ConnectivityObservableContextDefinition)
        single<com.global.guacamole.network.IConnectivityObservable>(createdAtStart = false, override = false, definition = ConnectivityObservableDefinition)
        single<IHttpClientProvider>(createdAtStart = false, override = false, definition = HttpClientProviderDefinition)
        single<ApiFactory>(createdAtStart = false, override = false, definition = ApiFactoryDefinition)

        Unit
    }
}
