/*
 * Builds navigation link objects from a Block. getLinkType reads the type from the block's
 * additionalLink, and the mapTo methods fill each link from that same additionalLink href, plus
 * the block's own title where the link type takes one.
 */
package com.global.layout.views.page.item.link

import com.global.layout.views.page.block.Block
import com.global.navigation.LinkMapper
import com.global.navigation.links.ArticleLink
import com.global.navigation.links.EpisodeLink
import com.global.navigation.links.ExternalLink
import com.global.navigation.links.ListLink
import com.global.navigation.links.LiveLink
import com.global.navigation.links.ScheduleLink
import com.global.navigation.links.ShowDetailLink
import com.global.navigation.links.ShowEpisodeLink
import com.global.navigation.links.TextLink

class AdditionalLinkMapper : LinkMapper<Block> {

    override fun mapToArticleLink(source: Block) =
        ArticleLink(title = source.title, articleHref = source.additionalLink.link.href)

    override fun mapToEpisodeLink(source: Block) =
        EpisodeLink(title = source.title, episodeHref = source.additionalLink.link.href)

    /**
     * ExternalLink is built with no arguments and its href is set afterwards, unlike the other
     * links here, which take the href in their constructor.
     */
    override fun mapToExternalLink(source: Block) =
        ExternalLink().apply {
            href = source.additionalLink.link.href
        }

    /**
     * LiveLink takes nothing from the block, so no title or href is carried over.
     */
    override fun mapToLiveLink(source: Block) =
        LiveLink()

    override fun mapToListLink(source: Block) =
        ListLink(title = source.title, listHref = source.additionalLink.link.href)

    override fun mapToPlaylistLink(source: Block) =
        TODO()

    /**
     * ScheduleLink and ShowEpisodeLink get only the href; the block title is not passed on.
     */
    override fun mapToScheduleLink(source: Block) =
        ScheduleLink(scheduleHref = source.additionalLink.link.href)

    override fun mapToShowDetailLink(source: Block) =
        ShowDetailLink(title = source.title, showDetailHref = source.additionalLink.link.href)

    override fun mapToShowEpisodeLink(source: Block) =
        ShowEpisodeLink(showEpisodeHref = source.additionalLink.link.href)

    override fun mapToPhoneLink(source: Block) =
        TODO("Not yet implemented")

    override fun mapToTextLink(source: Block): TextLink {
        TODO("Not yet implemented")
    }

    /**
     * The type comes from additionalLink.link, the same object whose href the mappers copy, so the
     * reported type and the href always describe one link.
     */
    override fun getLinkType(source: Block) = source.additionalLink.link.type
}
