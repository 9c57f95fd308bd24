/*
 * Room table of podcast episodes, each linked to a show through show_fk and carrying its metadata,
 * download state and local file path. A composite unique index stops the same episode_id from
 * appearing twice under one show.
 */
package com.global.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.global.guacamole.download.DownloadState
import java.util.Date

/**
 * The unique index on (show_fk, episode_id) lets one episode_id occur under different shows, but a
 * second insert for the same show conflicts.
 */
@Entity(
    tableName = "podcast_episodes",
    indices = [Index("show_fk"), Index("show_fk","episode_id", unique = true)]
)
/**
 * pkEpisodeId defaults to 0, so Room assigns the next row id on insert.
 */
data class PodcastEpisodesEntity(
    @PrimaryKey(autoGenerate = true) val pkEpisodeId: Long = 0,
    @ColumnInfo(name = "show_fk") val fkShowId: Long,
    @ColumnInfo(name = "episode_id") val episodeId: String,
    val href: String? = null,
    val airtime: Date,
    val title: String,
    val author: String? = null,

    // the number of bytes this file is.
    val size: Long = 0L,
    val duration: Long = 0L,
    val pubDate: String? = null,
    val extPubDate: String? = null,
    val remoteUrl: String,
    val downloadManagerId: Long = 0L,
    val downloadState: DownloadState = DownloadState.NONE,
    val downloadTime: Date = Date(),
    val filePath: String = "",
    @ColumnInfo(name = "episode_image") var episodeImage: String,
    @ColumnInfo(name = "universal_link") var universalLink: String,
    val seen: Boolean = false ) {
    companion object{
        /**
         * Shared placeholder episode with -1 ids, size, duration and downloadManagerId and empty
         * strings; its two Date fields are set once, when the companion object is first
         * initialised.
         */
        val NONE = PodcastEpisodesEntity(
            -1,
            -1,
            "",
            null,
            Date(),
            "",
            null,
            -1,
            -1,
            null,
            null,
            "",
            -1,
            DownloadState.NONE,
            Date(),
            "",
            "",
            "",
            false
        )
    }
}
