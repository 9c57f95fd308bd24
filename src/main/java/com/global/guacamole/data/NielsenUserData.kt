/*
 * User section of the Nielsen response, holding the uid and segments strings, each empty by
 * default.
 */
package com.global.guacamole.data

import com.google.gson.annotations.SerializedName

data class NielsenUserData(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("segments") val segments: String = "")
