/*
 * Immutable value holding a downloaded show's id, title, brand, station, image URL and count.
 */
package com.sylerio.guacamole.mydownloads.models

import com.global.guacamole.brand.Brand

data class DownloadedShow(
    val showId: String,
    val title: String,
    val brand: Brand,
    val stationName: String,
    val imageUrl: String,
    val count: Int
)
