/*
 * Retrofit service that fetches one station's configuration from the BFF, with the numeric station
 * id put into the path.
 */
package com.global.guacamole.data.bff.config

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface StationConfigApi {

    @GET("/configs/stations/{station_id}")
    fun stationConfig(@Path("station_id") stationId: Int): Observable<StationConfigHolderDTO>

}
