/*
 * Supplies one TrackDetailsModel per brand, whose track API is built from the brand's radio
 * trackApiUrl in the localization details.
 */
package com.sylerio.guacamole.playback

import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.api.ApiFactory
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.global.guacamole.utils.data.putIfAbsent

class TrackDetailsModelProvider(
    private val localizationModel: ILocalizationModel,
    private val apiFactory: ApiFactory
) : ITrackDetailsModelProvider {

    override fun getRadioTrackDetailsModel(brand: Brand): TrackDetailsModel {
        // The lambda builds the model kept for a brand in radioTrackDetailsModelStore. Each
        // localization-details emission for that brand is mapped to a newly created track API.
        return radioTrackDetailsModelStore.putIfAbsent(brand) {
            TrackDetailsModel(
                localizationModel
                    .getDetailsObservable(brand)
                    .map { apiFactory.createTrackApi(it.features.radio.trackApiUrl) }
            )
        }
    }

    private val radioTrackDetailsModelStore: MutableMap<Brand, TrackDetailsModel> =
        mutableMapOf<Brand, TrackDetailsModel>()
}
