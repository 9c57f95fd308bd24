/*
 * Gson request body for a single topic, whose revision is "initial" unless the caller passes one.
 */
package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

data class SubscriptionItem(
    @SerializedName("revision") val revision: String = "initial",
    @SerializedName("topic_id") val topicId: String = ""
)
