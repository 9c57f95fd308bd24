package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

/**
 * Payload of a show or podcast update: the new episodes, kept untyped until the receiver parses them.
 */
data class NotificationsDataType(@SerializedName("episodes") val episodes: List<Any> = emptyList())
