/*
 * Downloads feature config reading file_server_url into a nullable fileServerUrl.
 */
package com.global.guacamole.data.menu

import com.google.gson.annotations.SerializedName

data class MyDownloadsFeatureDTO(
    @SerializedName("file_server_url")
    val fileServerUrl: String? = "",
)
