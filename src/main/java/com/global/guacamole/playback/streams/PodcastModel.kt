/*
 * Holds one podcast episode's metadata, which PodcastStreamModel and the episode checks in
 * StreamModelKt read.
 */
package com.global.guacamole.playback.streams

import java.io.Serializable

/**
 * Serializable because it is the data of a Serializable StreamModel; hasAds and offsetMs default
 * to false and zero.
 */
data class PodcastModel(
    val id: String,
    val parentId: String,
    val author: String,
    val title: String,
    val showTitle: String,
    val publishDate: String,
    val extPublishDate: String,
    val imageUrl: String,
    val playUrl: String,
    val hasAds: Boolean = false,
    val offsetMs: Long = 0,
    val universalLink: String,
):Serializable
