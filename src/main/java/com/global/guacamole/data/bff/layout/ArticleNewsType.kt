/*
 * Maps the article kind strings in JSON onto enum constants through Gson serialized names.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

enum class ArticleNewsType
{
    // Each constant reads from its annotation value, so "video_article" maps to VIDEO.
    @SerializedName("article")
    ARTICLE,
    @SerializedName("audio")
    AUDIO,
    @SerializedName("competition")
    COMPETITION,
    @SerializedName("gallery")
    GALLERY,
    @SerializedName("video_article")
    VIDEO
}
