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
 * brandId is always blank and the show's href is reused as a PODCAST link; a null href or
 * description becomes an empty string rather than null.
 */
fun PodcastShowsEntity.toPodcast(podcastEpisodeItems: List<Podcast.EpisodesItem>) =
    Podcast(
        brandId = "",
        author = author ?: "",
        image = episodeImage,
        link = Link(href.orEmpty(), LinkType.PODCAST),
        description = (description ?: ""),
        episodeId = showId,
        categories = (categories ?: listOf()).toPodcastCategoryItems(),
        title = title,
        promotion = podcastEpisodeItems,
        isSubscribed = isSubscribed
    )

/**
 * viewCount and localId are always zero here, since stored episodes carry neither; a null filePath
 * becomes an empty string.
 */
fun List<PodcastEpisodesEntity>.toPodcastEpisodes() =
    map { episode ->
        Podcast.EpisodesItem (
            id = episode.episodeId,
            author = episode.author?: "",
            subTitle = SimpleDateFormat("dd MMMM yyyy").format(episode.airtime),
            title = episode.title,
            viewCount = 0L,
            localId = 0L,
            filePath = episode.filePath?: "",
            duration = TimeUtils.parseTimestampToTime(episode.duration),
            image = episode.episodeImage,
            link = Link(episode.href.orEmpty(), type = LinkType.EPISODE),
            size = FileUtils.getFileSize(episode.size),
            universalLink = episode.universalLink
            )
    }
