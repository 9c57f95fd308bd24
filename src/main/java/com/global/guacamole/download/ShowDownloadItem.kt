/*
 * Holds one show's download record as an immutable data-class value, compared by all its fields.
 */
package com.global.guacamole.download

import com.global.guacamole.brand.Brand

data class ShowDownloadItem(
    val scheduleShowId: Int = -1,
    val showId: String,
    val href: String? = null,
    val brand: Brand = Brand.GLOBAL,
    val stationName: String,
    val title: String,
    val author: String? = null,
    val showType: ShowType,
    val imageUrl: String,
    val description: String = "",
    val categories: List<CategoryItem> = emptyList(),
)
