package com.global.podcasts.views.showdetail

import androidx.annotation.VisibleForTesting
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.podcasts.PodcastItem
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel

/**
 * Copies the episode fields into a playback stream model, passing only universalLink by name.
 */
fun EpisodeItem.mapToStreamModel(): PodcastStreamModel {

    return PodcastStreamModel(
        PodcastModel(
            id,
            showId,
            showAuthor,
            title,
            showTitle,
            publishDate,
            extPublishDate,
            imageUrl,
            playUrl,
            hasAds,
            universalLink = universalLink
        )
    )
}

/**
 * showAuthor and hasAds fall back to empty and false when the caller has no show-level values.
 */
fun Podcast.EpisodesItem.mapToEpisodeListItem(
    showId: String,
    showTitle: String,
    showAuthor: String = "",
    hasAds: Boolean = false
): EpisodeItem {

    // Details read as duration then size, for example "30:00 / 24MB".
    val episodeDetails = "${duration} / ${fileSize}"
    val formattedEpisodeDetails = String.format(episodeDetails)

    return EpisodeItem(
        this.id,
        showId,
        author,
        title,
        formattedEpisodeDetails,
        pubDate,
        extendedPubDate,
        imageUrl,
        enclosureUrl,
        link,
        duration,
        showTitle,
        showAuthor,
        fileSize,
        hasAds,
        universalLink
    )
}

fun PodcastItem.CategoriesItem.mapToChipItem(): ChipItem {
    return ChipItem(
        this.name,
        this.link
    )
}


/**
 * The list order is fixed: the header, then one chip row, then the episodes in the order they
 * arrive.
 */
@VisibleForTesting
internal fun Podcast.createAdapterItems(imageTransitionName: String): MutableList<ShowAdapterItem> {

    val items = mutableListOf<ShowAdapterItem>(
        ShowHeaderItem(
            id = id,
            title = title,
            author = author,
            description = description,
            imageUrl = imageUrl,
            imageTransitionName = imageTransitionName
        )
    )

    val chipList = categories.map { category ->
        category.mapToChipItem()
    }

    // The chip row is added even when categories is empty, so episodes always start at index two.
    items.add(ChipListItem(chipList))

    items.addAll(
        episodes.map { episode ->
            episode.mapToEpisodeListItem(id, title, author, hasAds)
        }
    )

    return items
}
