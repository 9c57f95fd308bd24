/*
 * Root config that Gson maps, pairing the features block with Herald settings.
 */
package com.global.guacamole.data.menu

import com.google.gson.annotations.SerializedName

data class GlobalConfigHolderDTO(
    @SerializedName("features")
    val features: GlobalFeaturesDTO,
    @SerializedName("herald")
    val herald: HeraldDTO
)
