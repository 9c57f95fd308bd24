/*
 * Subscription kinds; Gson reads and writes each by its lowercase name, which type also holds.
 */
package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

enum class SubscriptionType(val type: String) {
    @SerializedName("podcast") PODCAST("podcast"),
    @SerializedName("show") SHOW("show")
}
