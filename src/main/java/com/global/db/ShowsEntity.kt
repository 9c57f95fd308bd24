/*
 * Room row for a downloaded show; its generated pkId is what episodes store as fkShowId.
 */
package com.global.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.global.guacamole.brand.Brand
import com.global.guacamole.download.CategoryItem
import com.global.guacamole.download.ShowType

@Entity(
    tableName = "shows",
    indices = [Index(value = ["showId", "scheduleShowId"], unique = true), Index(value = ["showType"])]
)
data class ShowsEntity (
    @PrimaryKey(autoGenerate = true) val pkId: Long = 0L,
    val scheduleShowId: Int = 0,
    val showId: String,
    val href: String? = null,
    val brand: String = Brand.GLOBAL.name,
    val title: String,
    val author: String? = null,
    val showType: ShowType,
    var episodeImage: String,
    val description: String? = null,
    val categories: List<CategoryItem>? = null
)
