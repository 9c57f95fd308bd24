package com.global.guacamole.data.verification

import com.global.guacamole.data.services.ValidUkIpDTO
import retrofit2.http.GET
import retrofit2.http.Url
import rx.Observable

/**
 * Takes a full URL, so the Retrofit base URL does not apply. Unlike its neighbours, it returns an
 * RxJava 1 Observable.
 */
interface VerificationApi {
    /**
     * The station's ip-check URL answers whether the caller's address is in the UK.
     */
    @GET
    fun validUkIp(@Url url: String): Observable<ValidUkIpDTO>
}
