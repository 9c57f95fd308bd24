/*
 * Holds locally known endpoint URLs: a Herald URL kept in memory and set through storeHeraldUrl, a
 * fixed Nielsen URL, and a BFF URL taken from an injected provider with a default.
 */
package com.global.configuration.endpoints

import io.reactivex.Observable

internal interface LocalUrlConfigSource {
    val baseImageUrl: String
    val neilsenApiUrl: String
    val bffUrl: String
    val heraldUrlObservable: Observable<String>
    fun storeHeraldUrl(heraldUrl: String)

    class Impl(
        private val alternateBffProvider: () -> String
    ) : LocalUrlConfigSource {

        // Kept in memory only, so it is null again for each new Impl instance.
        private var cachedHeraldUrl: String? = null

        override fun storeHeraldUrl(heraldUrl: String) {
            cachedHeraldUrl = heraldUrl
        }

        // Emits the cached Herald URL, or completes empty when none is cached
        override val heraldUrlObservable: Observable<String>
            get() = Observable.create { emitter ->
                cachedHeraldUrl?.apply { emitter.onNext(this) } ?: emitter.onComplete()
            }

        // Yields an empty string when no Herald URL has been stored.
        override val baseImageUrl: String
            get() = cachedHeraldUrl.orEmpty()

        override val neilsenApiUrl: String
            get() = "http://loadr.exelator.com/"

        // The provider is called on every read, so changes show up at once; for example, an empty
        // result gives the default URL.
        override val bffUrl: String
            get() = alternateBffProvider().run {
                if (isEmpty()) "https://bff.example/" else this
            }
    }
}
