/*
 * Gson model of a block's standard and wide image URLs, each empty when absent.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

data class Images(@SerializedName("image_url") val imageUrl: String = "",
                  @SerializedName("wide_image_url") val wideImageUrl: String = ""
)
