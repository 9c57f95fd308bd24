package com.global.guacamole.download

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.catchup.CatchUpEpisode

/**
 * Builds the record with an empty description and subtitle; fileSize defaults to 0, and href (also
 * the local file name) to the episode's own link. The episode id fills both episodeId and id, and
 * the show is always typed RADIO.
 */
fun CatchUpEpisode.mapToDownloadItemModel(
        fileSize: Long = 0,
        href: String? = link.href,
        brand: Brand,
        stationName: String) =
        DownloadItemModel(
                ShowDownloadItem(
                        showId = showId,
                        title = title,
                        showType = ShowType.RADIO,
                        brand = brand,
                        stationName = stationName,
                        imageUrl = imageUrl
                ),
                EpisodeDownloadItem(
                        title = title,
                        startDate = startDate,
                        endDate = endDate,
                        remoteUrl = fileUrl,
                        episodeId = id,
                        size = fileSize,
                        pubDate = null,
                        extPubDate = null,
                        imageUrl = imageUrl,
                        universalLink = universalLink,
                        stationId = stationId,
                        showId = showId,
                        showTitle = showTitle,
                        href = href,
                        filename = href.orEmpty()
                )
        )
