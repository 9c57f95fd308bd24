/*
 * Declares a Retrofit GET that takes a full URL and query parameters from the caller and emits the
 * parsed schedule list through an RxJava Observable.
 */
package com.global.guacamole.data.schedule

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url
import rx.Observable

interface ScheduleApi {
    @GET
    fun getSchedule(@Url url: String, @QueryMap params: Map<String, String>): Observable<ScheduleListDTO>

    companion object {
        const val SCHEDULE_PATH = "rsp.mappings"
    }
}
