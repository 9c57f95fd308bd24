/*
 * Exposes endpoint URLs as streams, and the image base and neilsen API URLs as nullable values.
 */
package com.global.corecontracts.configuration

import io.reactivex.Observable

interface EndpointConfigInteractor {

    val heraldUrlObservable: Observable<String>
    val baseImageUrlObservable: Observable<String>
    val baseImageUrl: String?
    val neilsenApiUrl: String?
}
