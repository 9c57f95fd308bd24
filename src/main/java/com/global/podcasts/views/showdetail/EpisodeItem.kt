/*
 * Holds one episode's metadata, media URLs and navigation link as an immutable value, usable
 * wherever a ShowAdapterItem is expected and built with the argument 2.
 */
package com.global.podcasts.views.showdetail

import com.global.guacamole.data.bff.navigation.Link

/**
 * showAuthor and hasAds have defaults so callers may omit them; generated equality and copy()
 * cover all sixteen fields.
 */
data class EpisodeItem(
    val id: String,
    val showId: String,
    val author: String,
    val title: String,
    val meta: String,
    val publishDate: String,
    val extPublishDate: String,
    val imageUrl: String,
    val playUrl: String,
    val link: Link,
    val duration: String,
    val showTitle: String,
    val showAuthor: String = "",
    val fileSize: String,
    val hasAds: Boolean = false,
    val universalLink: String
) : ShowAdapterItem(2)
