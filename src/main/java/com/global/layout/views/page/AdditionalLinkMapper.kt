/*
 * Turns a page item's additional link, rather than the item's own link, into typed navigation
 * links. Most mappings read the href from source.additionalLink.link, and the episode, show
 * detail, list and article links pair it with the item's own title. getLinkType reads the type
 * from that same link object, so the reported type and the hrefs describe one link.
 */
package com.global.layout.views.page

import com.global.guacamole.data.bff.navigation.LinkType
import com.global.navigation.LinkMapper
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

class AdditionalLinkMapper : LinkMapper<PageItemObj> {

    override fun mapToEpisodeLink(source: PageItemObj): EpisodeLink =
            EpisodeLink(source.title, episodeHref = source.additionalLink.link.href)

    /**
     * No title is passed here; the schedule link carries only the additional link's href.
     */
    override fun mapToScheduleLink(source: PageItemObj): ScheduleLink =
            ScheduleLink(scheduleHref = source.additionalLink.link.href)

    /**
     * The nullable type on the additional link is returned unchanged.
     */
    override fun getLinkType(source: PageItemObj): LinkType? =
            source.additionalLink.link.type

    override fun mapToShowDetailLink(source: PageItemObj): ShowDetailLink =
            ShowDetailLink(source.title, showDetailHref = source.additionalLink.link.href)

    override fun mapToListLink(source: PageItemObj): ListLink =
            ListLink(source.title, source.additionalLink.link.href)

    override fun mapToPlaylistLink(source: PageItemObj): PlaylistLink =
            TODO()

    override fun mapToArticleLink(source: PageItemObj): ArticleLink =
            ArticleLink(source.title, articleHref = source.additionalLink.link.href)

    /**
     * ExternalLink is built with no arguments, so the href is set after construction and the
     * item's title is not carried over.
     */
    override fun mapToExternalLink(source: PageItemObj): ExternalLink {
        val link = ExternalLink()
        link.href = source.additionalLink.link.href
        return link
    }

    /**
     * Reads nothing from the source, so the live link gets neither an href nor a title from the
     * item.
     */
    override fun mapToLiveLink(source: PageItemObj): LiveLink =
            LiveLink()

    override fun mapToPhoneLink(source: PageItemObj): PhoneLink {
        TODO("Not yet implemented")
    }

    override fun mapToTextLink(source: PageItemObj): TextLink {
        TODO("Not yet implemented")
    }

    /**
     * As with the schedule link, only the additional link's href is used and no title is passed.
     */
    override fun mapToShowEpisodeLink(source: PageItemObj): ShowEpisodeLink {
        return ShowEpisodeLink(
            showEpisodeHref = source.additionalLink.link.href
        )
    }
}
