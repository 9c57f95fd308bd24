/*
 * Retrofit call that fetches a news item from a caller-given path, with query options and a mode
 * header, as an RxJava Observable.
 */
package com.global.guacamole.data.news;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MoreNewsListApi {

    /**
     * Retrofit percent-encodes this path value, whereas NewsApi passes its path on as already
     * encoded.
     */
    @GET("{path}")
    @Headers("X-GUSTO-MODE: avocado")
    Observable<NewsItemDTO> moreNews(@Path(value = "path", encoded = false) String path, @QueryMap Map<String, String> options);
}
