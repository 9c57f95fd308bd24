/*
 * Supplies the radio track details model for a given brand.
 */
package com.global.guacamole.playback.tracks.models

import com.global.guacamole.brand.Brand

interface ITrackDetailsModelProvider {
    fun getRadioTrackDetailsModel(brand: Brand): TrackDetailsModel
}
