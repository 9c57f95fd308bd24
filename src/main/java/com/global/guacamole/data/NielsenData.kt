/*
 * Response body of NielsenApi; when built without arguments, user defaults to an empty
 * NielsenUserData.
 */
package com.global.guacamole.data

import com.google.gson.annotations.SerializedName

data class NielsenData(
    @SerializedName("user") val user: NielsenUserData = NielsenUserData())
