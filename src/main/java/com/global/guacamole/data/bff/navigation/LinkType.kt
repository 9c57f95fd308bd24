/*
 * Gson wire names for navigation targets; each constant is read from and written as the lowercase
 * string in its annotation.
 */
package com.global.guacamole.data.bff.navigation

import com.google.gson.annotations.SerializedName

enum class LinkType {
    /**
     * The JSON name differs from the constant name here, so code matching raw strings must use
     * item_list, not list.
     */
    @SerializedName("item_list")
    LIST,
    @SerializedName("live")
    LIVE,
    @SerializedName("podcast")
    PODCAST,
    @SerializedName("schedule")
    SCHEDULE,
    @SerializedName("episode")
    EPISODE,
    @SerializedName("playlist")
    PLAYLIST,
    @SerializedName("external")
    EXTERNAL,
    @SerializedName("article")
    ARTICLE,
    @SerializedName("video")
    VIDEO,
    @SerializedName("phone")
    PHONE,
    @SerializedName("text")
    TEXT,
    /**
     * Separate from EPISODE on the wire; the two names map to distinct constants.
     */
    @SerializedName("show_episode")
    SHOW_EPISODE
}
