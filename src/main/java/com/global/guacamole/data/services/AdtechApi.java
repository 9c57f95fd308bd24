/*
 * Retrofit interface that fetches consent data from a full URL given on each call, since the URL
 * argument replaces the base URL, and delivers it as an RxJava Observable.
 */
package com.global.guacamole.data.services;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrieves a consent string
 */
public interface AdtechApi {

    @GET
    Observable<AdTechConsentStringDTO> adTechConsentString(@Url String consentStringUrl);

}
