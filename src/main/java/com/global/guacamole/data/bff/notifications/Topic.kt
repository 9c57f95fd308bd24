/*
 * Gson-mapped notification topic with a string id, a numeric herald id, a title and an image.
 */
package com.global.guacamole.data.bff.notifications

import com.google.gson.annotations.SerializedName

data class Topic(
    @SerializedName("topic_id")
    var topicId: String = "",
    @SerializedName("herald_id")
    var heraldId: Int,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("image_url")
    var imageUrl: String = ""
)
