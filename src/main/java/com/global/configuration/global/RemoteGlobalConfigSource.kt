/*
 * Fetches the global configuration from GlobalConfigApi on the background scheduler and offers it
 * either whole or reduced to its features section. The features stream is built from the
 * full-config stream, so subscribing to either one reaches the same API call.
 */
package com.global.configuration.global

import com.global.core.injection.SchedulersProvider
import com.global.guacamole.data.bff.config.GlobalConfigApi
import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO

import io.reactivex.Observable

interface RemoteGlobalConfigSource {
    val globalConfigObservable: Observable<GlobalConfigHolderDTO>
    val featuresConfigObservable: Observable<GlobalFeaturesDTO>


    class Impl(private val globalConfigApi: GlobalConfigApi, private val schedulersProvider: SchedulersProvider) : RemoteGlobalConfigSource {

        override val globalConfigObservable: Observable<GlobalConfigHolderDTO> by lazy {
            // subscribeOn moves the API subscription onto the background scheduler, so callers may
            // subscribe from the main thread.
            globalConfigApi.globalConfig().subscribeOn(schedulersProvider.background)
        }
        override val featuresConfigObservable: Observable<GlobalFeaturesDTO> by lazy {
            // The features stream is a projection of globalConfigObservable, so it carries
            // whatever that stream emits or fails with.
            globalConfigObservable
                .map { it.features }
        }
    }
}
