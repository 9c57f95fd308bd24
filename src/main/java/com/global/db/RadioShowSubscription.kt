package com.global.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Keyed by show and episode together. Deleting the parent RadioShowEntity removes its
 * subscriptions; inserting a show id that has no parent row fails the foreign key.
 */
@Entity(tableName = "radio_show_subscription_table", primaryKeys = ["listen_again_show_id", "episodeId"], foreignKeys = [
        ForeignKey(entity = RadioShowEntity::class, parentColumns = ["listen_again_show_id"],
                childColumns = ["listen_again_show_id"], onDelete = ForeignKey.CASCADE)])
data class RadioShowSubscription constructor(
        @ColumnInfo(name = "listen_again_show_id") val listenAgainShowId: String,
        val episodeId: String? = null,
        val scheduleShowId: Int = 0,
        val brand: String,
        val title: String,
        @ColumnInfo(name = "episode_image") var episodeImage: String)
