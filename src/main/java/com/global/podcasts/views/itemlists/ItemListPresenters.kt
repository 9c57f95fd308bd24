/*
 * Extension mappers that turn podcast search results and download summaries into list rows, and a
 * shows summary into a downloads summary.
 */
package com.global.podcasts.views.itemlists

import com.global.db.PodcastShowsSummary
import com.global.db.ShowDownloadsSummary
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.podcasts.PodcastItem
import com.global.layout.views.itemlist.ListItem

import java.util.Date

fun PodcastItem.mapToListItem(index: Int) = ListItem(id, title, author, author, imageUrl, "${index}_${id}", link, styles)

/**
 * A null author becomes empty in the first author slot and the brand in the second; index 2 and
 * title News give the string 2_News.
 */
fun ShowDownloadsSummary.mapToListItem(index: Int) = ListItem(showId, title, author ?: "",
    author ?: brand, episodeImage, (index.toString() + "_" + title), Link("/podcasts/${showId}", LinkType.PODCAST), mutableListOf(ItemStyleType.NONE), count)

fun PodcastShowsSummary.mapToShowDownloadsSummary() = ShowDownloadsSummary(scheduleShowId, showId, brand, title, author, 0, Date(), episodeImage, count)
