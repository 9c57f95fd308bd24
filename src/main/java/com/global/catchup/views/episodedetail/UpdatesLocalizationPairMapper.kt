/*
 * RxJava mapping function that pairs a fixed updates response with each emitted localization
 * details value. The result has the pair shape that StationMismatchMapper takes as input.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.data.services.LocalizationDetailsDTO

import io.reactivex.functions.Function

internal class UpdatesLocalizationPairMapper<T, R>(private val updatesResponse: UpdatesResponse) :
    Function<LocalizationDetailsDTO, Pair<UpdatesResponse, LocalizationDetailsDTO>> {
    override fun apply(localizationDetailsDTO: LocalizationDetailsDTO) =
        Pair(updatesResponse, localizationDetailsDTO)
}
