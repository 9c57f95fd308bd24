/*
 * Retrofit call that loads an ArticleDTO from an already-encoded path as an RxJava Observable.
 */
package com.global.guacamole.data.news;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import rx.Observable;

public interface NewsApi {

    @GET("{path}")
    @Headers("X-GUSTO-MODE: avocado")
    Observable<ArticleDTO> article(@Path(value = "path", encoded = true) String articlePath);
}
