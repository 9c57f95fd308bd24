package com.global.podcasts

import com.global.core.FileUtils
import com.global.db.PodcastEpisodesEntity
import com.global.db.PodcastShowsEntity
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.podcasts.PodcastItem
import com.global.guacamole.download.CategoryItem
import com.global.guacamole.utils.time.TimeUtils

import java.text.SimpleDateFormat

/**
 * Order is kept, and name, slug and link are copied one for one; an empty list maps to an empty
 * list.
 */
fun List<PodcastItem.CategoriesItem>.toDataCategoryItems() =
    map { podcastCategoryItem ->
        CategoryItem(
            podcastCategoryItem.name,
            podcastCategoryItem.slug,
            podcastCategoryItem.link
        )
    }

fun List<CategoryItem>.toPodcastCategoryItems() =
    map {categoryItem -> categoryItem.toPodcastCategoryItem() }

fun CategoryItem.toPodcastCategoryItem() = PodcastItem.CategoriesItem (
    this.name,
    this.slug,
    this.link
)

/**
 * The show's href is reused as a PODCAST link; a null href or description becomes an empty string
 * rather than null.
 */
fun PodcastShowsEntity.toPodcast(podcastEpisodeItems: List<Podcast.EpisodesItem>) =
    Podcast(
        author = author ?: "",
        imageUrl = episodeImage,
        link = Link(href.orEmpty(), LinkType.PODCAST),
        description = (description ?: ""),
        id = showId,
        categories = (categories ?: listOf()).toPodcastCategoryItems(),
        title = title,
        episodes = podcastEpisodeItems,
        isActive = isSubscribed
    )

/**
 * created is always zero here, since stored episodes do not carry it; the stored file path stands
 * in for the enclosure url, so offline episodes play from the device.
 */
fun List<PodcastEpisodesEntity>.toPodcastEpisodes() =
    map { episode ->
        Podcast.EpisodesItem (
            id = episode.episodeId,
            author = episode.author?: "",
            pubDate = SimpleDateFormat("dd MMMM yyyy").format(episode.airtime),
            title = episode.title,
            created = 0L,
            enclosureLength = episode.size,
            enclosureUrl = episode.filePath,
            duration = TimeUtils.parseTimestampToTime(episode.duration),
            imageUrl = episode.episodeImage,
            link = Link(episode.href.orEmpty(), type = LinkType.EPISODE),
            fileSize = FileUtils.getFileSize(episode.size),
            extendedPubDate = episode.extPubDate.orEmpty(),
            universalLink = episode.universalLink
            )
    }
