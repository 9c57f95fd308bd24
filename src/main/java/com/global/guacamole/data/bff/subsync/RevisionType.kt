/*
 * Kinds of revision, which Gson maps from lowercase JSON strings.
 */
package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

enum class RevisionType {

    @SerializedName("subscription")
    SUBSCRIPTION,

    @SerializedName("podcast")
    PODCAST,

    @SerializedName("show")
    SHOW

}
