/*
 * Resolves endpoint URLs, taking the Herald URL from the local cache first and from the global
 * config only when the cache is empty. The other URLs are read straight from the local source.
 */
package com.global.configuration.endpoints

import com.global.configuration.global.GlobalConfigRepository
import com.global.corecontracts.configuration.EndpointConfigInteractor
import io.reactivex.Observable

internal class EndpointConfigInteractorImpl(
    private val globalConfigRepository: GlobalConfigRepository,
    private val localUrlConfigSource: LocalUrlConfigSource
) : EndpointConfigInteractor {

    // Falls back to the global config when no Herald URL is cached locally, and caches the fetched one
    override val heraldUrlObservable: Observable<String> by lazy {
        // replay(1).refCount() shares one upstream among concurrent subscribers and hands the last
        // URL to late ones, so the global config is fetched at most once while subscribed.
        localUrlConfigSource.heraldUrlObservable
            .switchIfEmpty(
                globalConfigRepository.globalConfigObservable
                    .map { it.herald.apiUrl }
                    .doOnNext { localUrlConfigSource.storeHeraldUrl(it) }
            )
            .replay(1)
            .refCount()
    }

    /**
     * Read synchronously from the cache, so this is empty until a Herald URL has been stored.
     */
    override val baseImageUrl: String get() = localUrlConfigSource.baseImageUrl

    /**
     * Emits exactly the Herald URL stream, matching baseImageUrl, which returns the cached Herald
     * URL.
     */
    override val baseImageUrlObservable: Observable<String> get() = heraldUrlObservable

    override val neilsenApiUrl: String get() = localUrlConfigSource.neilsenApiUrl
}
