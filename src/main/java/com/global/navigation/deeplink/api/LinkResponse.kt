/*
 * Gson model of the resolution response, which holds one navigation Link.
 */
package com.global.navigation.deeplink.api

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

data class LinkResponse(
    @SerializedName("link")
    val link: Link = Link()
)
