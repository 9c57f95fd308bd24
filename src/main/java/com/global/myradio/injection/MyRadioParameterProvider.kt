/*
 * Hands out My Radio collaborators for whatever parameters are currently set. It caches the API
 * observable and the playlist per brand-derived id, and keeps a single track-link model and a
 * single track-score model. Setting myRadioParameters disposes those two models and clears them,
 * so the next getter call rebuilds them for the new brand. Getters read the parameters when they
 * are called, so parameters should be set before anything is requested.
 */
package com.global.myradio.injection

import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.api.ApiFactory
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.myradio.MyRadioApi
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.data.putIfAbsent
import com.global.myradio.models.IMyRadioTrackScoreModel
import com.global.myradio.models.MyRadioPlaylist
import com.global.myradio.models.MyRadioTrackLinkModel
import com.global.myradio.models.MyRadioTrackScoreModel

import io.reactivex.Observable

import java.util.HashMap

import org.koin.core.KoinComponent
import org.koin.core.get

class MyRadioParameterProvider(
    private val localizationModel: ILocalizationModel,
    private val apiFactory: ApiFactory
) : KoinComponent {
    /**
     * Starts as EMPTY, the fallback brand with its default station, and getApi logs a warning
     * while it still equals that value.
     */
    var myRadioParameters = EMPTY
        set(value) {
            field = value
            resetModels()
        }
    private val apiMap = HashMap<MyRadioId, Observable<MyRadioApi>>()
    private val playlistMap = HashMap<MyRadioId, MyRadioPlaylist>()
    fun getApi(): Observable<MyRadioApi> {
        if (myRadioParameters == EMPTY) {
            LOG.w("DIG-2876: getApi() when parameters unset.")
        }
        // The chain is built once per id. It drops empty URLs and repeated URLs, and
        // replay(1).refCount() shares one upstream subscription, giving the latest API to late
        // subscribers.
        return apiMap.putIfAbsent(id) {
            localizationModel.getDetailsObservable(
                myRadioParameters.brand)
                    .map { it.features.myRadio.apiUrl }
                    .filter { it.isNotEmpty() }
                    .distinctUntilChanged()
                    .map { myRadioApiUrl: String ->
                        LOG.d("DIG-2876: My Radio URL: $myRadioApiUrl")
                        apiFactory.createMyRadioApi(myRadioApiUrl)
                    }
                    .replay(1)
                    .refCount()
        }
    }

    /**
     * A missing features or myRadio section yields false instead of throwing.
     */
    fun getEnabledObservable(brand: Brand): Observable<Boolean> = localizationModel
        .getDetailsObservable(brand)
        .map { it.features?.myRadio?.isEnabled == true }
        .replay(1)
        .refCount()


    /**
     * Recomputed on every read from the current brand, so it follows each new parameter set.
     */
    val id: MyRadioId
        get() = MyRadioId.fromBrand(myRadioParameters.brand)
    fun getStationName(): Observable<String> = localizationModel.getDetailsObservable(
        myRadioParameters.brand).map { it.features.myRadio.station }

    fun getPlaylist(): MyRadioPlaylist = getPlaylist(id)
    fun getPlaylist(id: MyRadioId): MyRadioPlaylist {
        return playlistMap.putIfAbsent(id, {
            MyRadioPlaylist(
                id,
                myRadioParameters.brand,
                get(),
                get()
            )
        })
    }

    private var trackLinkModel: MyRadioTrackLinkModel? = null
    /**
     * Built lazily from the current getApi observable and kept until resetModels clears it.
     */
    fun getTrackLinkModel(): MyRadioTrackLinkModel {
        if (trackLinkModel == null) {
            trackLinkModel = MyRadioTrackLinkModel(getApi(), get())
        }
        return trackLinkModel!!
    }

    private var trackScoreModel: MyRadioTrackScoreModel? = null
    /**
     * Takes its id and brand from the parameters at creation time and keeps them until the next
     * reset.
     */
    fun getTrackScoreModel(): IMyRadioTrackScoreModel {
        if (trackScoreModel == null) {
            trackScoreModel = MyRadioTrackScoreModel(
                id,
                get(),
                get(),
                get(),
                myRadioParameters.brand
            )
        }
        return trackScoreModel!!

    }

    /**
     * Only the two single models are dropped, while entries in apiMap and playlistMap are kept
     * across parameter changes.
     */
    private fun resetModels() {
        trackLinkModel?.dispose()
        trackLinkModel = null
        trackScoreModel?.dispose()
        trackScoreModel = null
    }

    companion object {
        val LOG: Logger = Logger.FACTORY.create(MyRadioParameterProvider::class)
        val EMPTY = MyRadioParameters(Brand.FALLBACK_BRAND, Brand.FALLBACK_BRAND.defaultStationId)
    }

}
