package com.global.guacamole.data.news;

import com.google.gson.annotations.SerializedName;

/**
 * Badge of a news list item, from its "badge" field; an unknown value becomes null.
 */
public enum NewsType {
    /**
     * These badge values are separate from ContentType, although GALLERY and VIDEO appear in both.
     */
    @SerializedName("audio")
    AUDIO,
    @SerializedName("competition")
    COMPETITION,
    @SerializedName("gallery")
    GALLERY,
    @SerializedName("video")
    VIDEO
}
