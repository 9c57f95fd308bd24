/*
 * Holds the changes and notifications revisions, each null when the JSON omits it.
 */
package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

data class UpdatesResponse(
    @SerializedName("changes") val changes: RevisionsItem?,
    @SerializedName("notifications") val notifications: RevisionsItem?
) {
    companion object {
        /**
         * Shared value with both parts null, equal to any UpdatesResponse(null, null).
         */
        val EMPTY = UpdatesResponse(null, null)
    }
}
