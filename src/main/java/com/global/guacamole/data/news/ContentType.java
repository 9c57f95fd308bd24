package com.global.guacamole.data.news;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a news list item, from its "type" field; an unknown value becomes null.
 */
public enum ContentType {
    @SerializedName("article")
    ARTICLE,
    @SerializedName("gallery")
    GALLERY,
    /**
     * The wire value is "video_article", while the constant is VIDEO.
     */
    @SerializedName("video_article")
    VIDEO
}
