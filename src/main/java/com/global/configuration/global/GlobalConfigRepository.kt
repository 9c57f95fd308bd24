/*
 * Joins a remote config source to a local store: features are read from the local store, the full
 * config comes straight from the remote source, and the features stream saves each remote feature
 * set locally as it passes. load subscribes to that stream only for its side effects.
 */
package com.global.configuration.global

import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO

import io.reactivex.Observable

interface GlobalConfigRepository {
    val features: GlobalFeaturesDTO

    /**
     * Drops every emitted feature set and signals only completion or error, so subscribing is what
     * drives the fetch and, in Impl, the local save.
     */
    fun load() = featuresObservable.ignoreElements()

    val featuresObservable: Observable<GlobalFeaturesDTO>
    val globalConfigObservable: Observable<GlobalConfigHolderDTO>

    class Impl(
        private val remoteSource: RemoteGlobalConfigSource,
        private val localSource: LocalGlobalConfigSource
    ): GlobalConfigRepository {

        // Read from local storage, so until a remote feature set has been stored it returns the
        // local source's fallback.
        override val features: GlobalFeaturesDTO
            get() = localSource.features

        override val globalConfigObservable: Observable<GlobalConfigHolderDTO>
            get() = remoteSource.globalConfigObservable

        // Every remotely fetched feature set is stored locally as it passes through
        override val featuresObservable: Observable<GlobalFeaturesDTO> by lazy {
            // Built once per repository by lazy, so every caller receives the same Observable
            // instance.
            remoteSource.featuresConfigObservable
                .doOnNext { localSource.storeGlobalFeatures(it) }
        }

    }
}
