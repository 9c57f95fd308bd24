/*
 * Builds Retrofit service implementations, pairing each interface with one of the provider's
 * OkHttp clients, a Gson instance and an RxJava call adapter. The companion holds the shared Gson
 * setups: a base builder with immutable list, set and map support, a default instance built from
 * it, and a schedule instance that adds a split adapter factory. Each create method configures its
 * own Retrofit, so calling one twice yields two independent service objects.
 */
package com.global.guacamole.api

import com.global.guacamole.data.NielsenApi
import com.global.guacamole.data.myradio.MyRadioApi
import com.global.guacamole.data.news.MoreNewsListApi
import com.global.guacamole.data.news.NewsApi
import com.global.guacamole.data.news.NewsListApi
import com.global.guacamole.data.schedule.ScheduleApi
import com.global.guacamole.data.services.AdtechApi
import com.global.guacamole.data.tracks.CurrentTrackApi
import com.global.guacamole.data.tracks.TrackApi
import com.global.guacamole.data.verification.VerificationApi
import com.global.guacamole.utils.gson.IMMUTABLE_LIST_FACTORY
import com.global.guacamole.utils.gson.IMMUTABLE_MAP_FACTORY
import com.global.guacamole.utils.gson.IMMUTABLE_SET_FACTORY
import com.global.guacamole.utils.gson.SplitTypeAdapterFactory
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ApiFactory is a class used to create different api objects
 */
open class ApiFactory(private val httpClientProvider: IHttpClientProvider) {

    companion object {

        /**
         * Returns a fresh builder on each call, so callers can add date formats or adapters
         * without changing the shared instances below.
         */
        fun createBaseGsonBuilder(): GsonBuilder = GsonBuilder()
                .registerTypeAdapterFactory(IMMUTABLE_LIST_FACTORY)
                .registerTypeAdapterFactory(IMMUTABLE_SET_FACTORY)
                .registerTypeAdapterFactory(IMMUTABLE_MAP_FACTORY)

        /**
         * Built once and reused by every service that needs no date format or extra adapter; a
         * Gson instance can be shared across threads.
         */
        private val DEFAULT_GSON = createBaseGsonBuilder().create()

        /**
         * Only createScheduleApi uses this instance, which layers the split factory over the
         * immutable collection support.
         */
        private val GSON_WITH_SCHEDULE_DESERIALIZER = createBaseGsonBuilder()
                .registerTypeAdapterFactory(SplitTypeAdapterFactory.build("rsp.mappings"))
                .create()
    }

    fun createNewsListApi(baseUrl: String): NewsListApi {
        // Starts from a plain GsonBuilder rather than the base one, so this service gets no
        // immutable collection factories; dates are parsed with a space between date and time.
        val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()
        // An empty base URL is swapped for the stub host because Retrofit rejects a blank base URL
        // at build time. The RxJava 1 adapter lets the interface methods return RxJava 1 types.
        val retrofit = Retrofit.Builder()
                .baseUrl(if (baseUrl.isEmpty()) "http://stub" else baseUrl)
                .client(httpClientProvider.cachedClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()

        return retrofit.create(NewsListApi::class.java)
    }

    fun createNewsApi(baseUrl: String): NewsApi {
        // Unlike the two list services, this keeps the immutable collection factories and expects
        // timestamps with a literal T between date and time.
        val gson = createBaseGsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create()
        val retrofit = Retrofit.Builder()
                .baseUrl(if (baseUrl.isEmpty()) "http://stub" else baseUrl)
                .client(httpClientProvider.cachedClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
        return retrofit.create(NewsApi::class.java)
    }

    fun createMoreNewsListApi(baseUrl: String): MoreNewsListApi {
        val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()
        // There is no empty-URL fallback here, so an empty or malformed baseUrl makes the Retrofit
        // builder throw.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClientProvider.cachedClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()

        return retrofit.create(MoreNewsListApi::class.java)
    }

    /**
     * The no-cache client has no Cache, so every current-track request goes to the network; the
     * RxJava 2 adapter lets the interface return RxJava 2 types.
     */
    fun createCurrentTrackApi(currentTrackApiUrl: String): CurrentTrackApi =
            Retrofit.Builder()
                    .baseUrl(currentTrackApiUrl)
                    .client(httpClientProvider.noCacheClient)
                    .addConverterFactory(GsonConverterFactory.create(DEFAULT_GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CurrentTrackApi::class.java)

    /**
     * Same Gson and adapter as the current-track service, but through the cached client, so
     * responses can come from the shared cache.
     */
    fun createTrackApi(trackApiUrl: String): TrackApi =
            Retrofit.Builder()
                    .baseUrl(trackApiUrl)
                    .client(httpClientProvider.cachedClient)
                    .addConverterFactory(GsonConverterFactory.create(DEFAULT_GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TrackApi::class.java)

    /**
     * With this fixed base URL, relative paths in the interface resolve against the stub host, and
     * only absolute URLs reach a real server.
     */
    fun createScheduleApi(): ScheduleApi =
            Retrofit.Builder()
                    .baseUrl("http://stub") // placeholder base URL
                    .client(httpClientProvider.noCacheClient)
                    .addConverterFactory(GsonConverterFactory.create(GSON_WITH_SCHEDULE_DESERIALIZER))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ScheduleApi::class.java)

    fun createMyRadioApi(myRadioApiUrl: String): MyRadioApi =
            Retrofit.Builder()
                    .baseUrl(myRadioApiUrl)
                    .client(httpClientProvider.noCacheClient)
                    .addConverterFactory(GsonConverterFactory.create(DEFAULT_GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MyRadioApi::class.java)

    /**
     * Stub base URL like the schedule service, but through the cached client.
     */
    fun createVerificationApi(): VerificationApi =
            Retrofit.Builder()
                    .baseUrl("http://stub") // placeholder base URL
                    .client(httpClientProvider.cachedClient)
                    .addConverterFactory(GsonConverterFactory.create(DEFAULT_GSON))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(VerificationApi::class.java)

    fun createAdtechApi(): AdtechApi =
            Retrofit.Builder()
                    .baseUrl("http://stub") // placeholder base URL
                    .client(httpClientProvider.noCacheClient)
                    .addConverterFactory(GsonConverterFactory.create(DEFAULT_GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AdtechApi::class.java)
    
    /**
     * baseUrl goes to Retrofit unchanged, with no empty-string fallback.
     */
    fun createNielsenApi(baseUrl: String): NielsenApi =
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClientProvider.cachedClient)
                    .addConverterFactory(GsonConverterFactory.create(DEFAULT_GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(NielsenApi::class.java)
}
