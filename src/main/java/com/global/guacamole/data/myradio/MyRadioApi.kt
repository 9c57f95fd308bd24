package com.global.guacamole.data.myradio

import com.global.guacamole.data.bff.adverts.DaxRequestDTO
import com.global.guacamole.data.myradio.request.MyRadioAssociateGigyaDTO
import com.global.guacamole.data.myradio.request.MyRadioBasicRequestDTO
import com.global.guacamole.data.myradio.request.MyRadioHashAuthenticationRequestDTO
import com.global.guacamole.data.myradio.request.MyRadioPollRequestDTO
import com.global.guacamole.data.myradio.request.MyRadioStationRequestDTO
import com.global.guacamole.data.myradio.response.MyRadioAuthenticationDTO
import com.global.guacamole.data.myradio.response.MyRadioPlaylistDTO
import com.global.guacamole.data.myradio.response.MyRadioPollDTO
import com.global.guacamole.data.myradio.response.MyRadioStationsDTO
import io.reactivex.Completable
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The personal stream's API at the station's my-radio URL.
 */
interface MyRadioApi {

    @POST("authenticate/anonymous")
    fun authenticateAnonymously(@Body body: DaxRequestDTO): Observable<MyRadioAuthenticationDTO>

    @POST("authenticate/hash")
    fun authenticateByHash(@Body body: MyRadioHashAuthenticationRequestDTO): Observable<MyRadioAuthenticationDTO>

    // Asks for up to count tracks following the playlist item afterId.
    @POST("stations/{stationId}/playlist")
    fun playlist(
        @Path("stationId") stationId: Int,
        @Query("after") afterId: Int,
        @Query("count") count: Int,
        @Query("session") sessionId: String,
        @Body body: MyRadioBasicRequestDTO
    ): Observable<MyRadioPlaylistDTO>

    @POST("poll")
    fun poll(@Body body: MyRadioPollRequestDTO): Observable<MyRadioPollDTO>

    @POST("stations/{stationName}")
    fun stations(@Path("stationName") stationName: String, @Body body: MyRadioStationRequestDTO): Observable<MyRadioStationsDTO>

    // Only success or failure matters: a Completable, as RxJava 2 carries no null item.
    @POST("associate/gigya")
    fun associateGigyaWithMyRadio(@Body body: MyRadioAssociateGigyaDTO): Completable

    // Advert tracking links: only the request matters, the answer is dropped.
    @GET
    fun pokeUrl(@Url url: String): Observable<ResponseBody>
}
