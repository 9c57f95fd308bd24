/*
 * Builds a Retrofit client for posting DAX sonar payloads as JSON, reusing the supplied
 * OkHttpClient and one shared Gson instance.
 */
package com.sylerio.guacamole.adverts

import com.global.ads.inaudio.dax.sonar.data.model.DaxSonarPayload
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

class DaxSonarApiFactory(private val httpClient: OkHttpClient) {

    interface DaxSonarApi {
        @POST
        @Headers("Content-Type: application/json")
        fun sendPing(@Url url: String,
                     @Body body : DaxSonarPayload): Call<Void?>
    }

    private companion object {
        /**
         * Shared by every API instance this factory creates.
         */
        private val GSON = Gson()
    }

    /**
     * Each call builds a new Retrofit instance, so callers should keep the returned API instead of
     * calling this repeatedly.
     */
    fun createApi(): DaxSonarApi = Retrofit.Builder()
        .baseUrl("https://this.will/get/overwritten/") // Real url used by @Url
        .addConverterFactory(GsonConverterFactory.create(GSON))
        .client(httpClient)
        .build()
        .create(DaxSonarApi::class.java)

}
