/*
 * Gson request body like SubscriptionItem, but it carries many topic ids under one shared
 * revision.
 */
package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

data class SubscriptionItems(
    @SerializedName("revision") val revision: String = "initial",
    @SerializedName("topic_ids") val topicIds: List<String> = emptyList()
)
