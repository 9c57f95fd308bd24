/*
 * Defines a two-step conversion from a source type to a navigation Link: each implementation
 * reports the source's LinkType, then the default map dispatches to the matching typed builder,
 * which the implementation also supplies.
 */
package com.global.navigation

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.navigation.links.ArticleLink
import com.global.navigation.links.EpisodeLink
import com.global.navigation.links.ExternalLink
import com.global.navigation.links.ListLink
import com.global.navigation.links.LiveLink
import com.global.navigation.links.PhoneLink
import com.global.navigation.links.PlaylistLink
import com.global.navigation.links.ScheduleLink
import com.global.navigation.links.ShowDetailLink
import com.global.navigation.links.ShowEpisodeLink
import com.global.navigation.links.TextLink

interface LinkMapper<T : Any> {

    /**
     * Decides which single builder map will call for this source.
     */
    fun getLinkType(source: T): LinkType?

    fun map(source: T): Link {
        // getLinkType is called once; a null result or a type with no branch falls to the else
        // case and throws IllegalArgumentException naming the source's class.
        return when (getLinkType(source)) {
            LinkType.ARTICLE -> mapToArticleLink(source)
            LinkType.EPISODE -> mapToEpisodeLink(source)
            LinkType.EXTERNAL -> mapToExternalLink(source)
            LinkType.LIST -> mapToListLink(source)
            LinkType.LIVE -> mapToLiveLink(source)
            LinkType.PHONE -> mapToPhoneLink(source)
            LinkType.PLAYLIST -> mapToPlaylistLink(source)
            // PODCAST has no link type of its own here and is built as a show-detail link.
            LinkType.PODCAST -> mapToShowDetailLink(source)
            LinkType.SCHEDULE -> mapToScheduleLink(source)
            LinkType.SHOW_EPISODE -> mapToShowEpisodeLink(source)
            LinkType.TEXT -> mapToTextLink(source)
            else -> throw IllegalArgumentException("unable to resolve item ${source::class.simpleName} to LinkType")
        }
    }

    fun mapToArticleLink(source: T): ArticleLink

    fun mapToEpisodeLink(source: T): EpisodeLink

    fun mapToExternalLink(source: T): ExternalLink

    fun mapToListLink(source: T): ListLink

    fun mapToLiveLink(source: T): LiveLink

    fun mapToPhoneLink(source: T): PhoneLink

    fun mapToPlaylistLink(source: T): PlaylistLink

    fun mapToScheduleLink(source: T): ScheduleLink

    fun mapToShowDetailLink(source: T): ShowDetailLink

    fun mapToShowEpisodeLink(source: T): ShowEpisodeLink

    fun mapToTextLink(source: T): TextLink
}
