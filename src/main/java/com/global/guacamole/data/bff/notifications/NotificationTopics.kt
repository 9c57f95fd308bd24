/*
 * Gson wrapper for the topics list, which is empty when the payload omits it.
 */
package com.global.guacamole.data.bff.notifications

import com.google.gson.annotations.SerializedName

data class NotificationTopics(
    @SerializedName("topics")
    var topics: List<Topic> = emptyList()
)
