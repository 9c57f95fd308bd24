/*
 * Gson model pairing a title with a navigation Link, used as a block's additional link.
 */
package com.global.guacamole.data.bff.layout

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

data class AdditionalLink(@SerializedName("title") val title: String = "",
                          @SerializedName("link") val link: Link = Link()
)
