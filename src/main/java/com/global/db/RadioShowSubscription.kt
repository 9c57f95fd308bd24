package com.global.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by show and episode together. The shipped schema (radio_subscriptions in
 * GlobalPlayerDb_Impl) has no parent table, so there is no foreign key.
 */
@Entity(tableName = "radio_show_subscription_table", primaryKeys = ["listen_again_show_id", "episodeId"])
data class RadioShowSubscription constructor(
        @ColumnInfo(name = "listen_again_show_id") val listenAgainShowId: String,
        val episodeId: String? = null,
        val scheduleShowId: Int = 0,
        val brand: String,
        val title: String,
        @ColumnInfo(name = "episode_image") var episodeImage: String)
