/*
 * Defines the Room row for a podcast show in podcast_shows_table, storing its details, category
 * list and subscription flag together. Room generates each row's key on insert.
 */
package com.global.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.global.guacamole.brand.Brand
import com.global.guacamole.download.CategoryItem
import com.global.guacamole.download.ShowType

/**
 * pkId defaults to 0 so Room assigns the key on insert, and brand defaults to the GLOBAL name
 * string. Nothing here makes show_id unique, so one show can occupy several rows.
 */
@Entity(tableName = "podcast_shows_table")
data class PodcastShowsEntity(
    @PrimaryKey(autoGenerate = true) val pkId: Long = 0L,
    val scheduleShowId: Int = 0,
    @ColumnInfo(name = "show_id") val showId: String,
    val href: String? = null,
    val brand: String = Brand.GLOBAL.name,
    val title: String,
    val author: String? = null,
    @ColumnInfo(name = "show_type") val showType: ShowType,
    @ColumnInfo(name = "episode_image") var episodeImage: String,
    val description: String? = null,
    @ColumnInfo(name = "categories") val categories: List<CategoryItem>? = null,
    @ColumnInfo(name = "is_subscribed") val isSubscribed: Boolean = false
)
