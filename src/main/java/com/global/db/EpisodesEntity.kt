/*
 * Room entity for the episodes table, each row tied to a ShowsEntity through fkShowId. Deleting
 * the parent show removes its episodes by cascade. pkEpisodeId is generated by Room when left at
 * 0. Download fields default to no download, a zero manager id and the current time. NONE is a
 * fixed instance with -1 ids and sizes and empty strings.
 */
package com.global.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.global.guacamole.download.DownloadState
import java.util.Date

/**
 * The index on fkShowId lets cascade deletes and joins from the parent find child rows without
 * scanning the whole table.
 */
@Entity(tableName = "episodes",
        foreignKeys = arrayOf(ForeignKey(entity = ShowsEntity::class,
                parentColumns = arrayOf("pkShowId"),
                childColumns = arrayOf("fkShowId"),
                onDelete = ForeignKey.CASCADE)),
        indices = arrayOf(Index(value = *arrayOf("fkShowId"))))
/**
 * downloadTime defaults to construction time, so a row saved without setting it counts as
 * downloaded at the moment the object was built.
 */
data class EpisodesEntity (
        @PrimaryKey(autoGenerate = true) val pkEpisodeId: Long = 0,
        val fkShowId: Long,
        @ColumnInfo(name = "episodeId") val episodeId: String,
        @ColumnInfo(name = "href") val href: String? = null,
        @ColumnInfo(name = "airtime") val airtime: Date,
        @ColumnInfo(name = "title") val title: String,
        @ColumnInfo(name = "author") val author: String? = null,
        @ColumnInfo(name = "size") val size: Long = 0,
        @ColumnInfo(name = "duration") val duration: Long = 0,
        @ColumnInfo(name = "pubDate") val pubDate: String? = null,
        @ColumnInfo(name = "extPubDate") val extPubDate: String? = null,
        @ColumnInfo(name = "remoteUrl") val remoteUrl: String,
        @ColumnInfo(name = "downloadId") val downloadManagerId: Long = 0,

        @ColumnInfo(name = "downloadState")
        val downloadState: DownloadState = DownloadState.NONE,

        @ColumnInfo(name = "downloadTime") val downloadTime: Date = Date(),
        @ColumnInfo(name = "filePath") val filePath: String = "",
        @ColumnInfo(name = "image") var episodeImage: String) {


    companion object {
        /**
         * pkEpisodeId -1 is nonzero, so Room would not generate a key if this instance were
         * inserted.
         */
        val NONE = EpisodesEntity(pkEpisodeId = -1,
                fkShowId = -1,
                href = null,
                size = -1,
                author = null,
                pubDate = null,
                extPubDate = null,
                remoteUrl = "",
                downloadManagerId = -1,
                downloadState = DownloadState.NONE,
                episodeId = "",
                downloadTime = Date(),
                filePath = "",
                episodeImage = "",
                duration = -1,
                airtime = Date(),
                title = "")
    }

}
