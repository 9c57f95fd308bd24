/*
 * Turns a ChipItem into the navigation link objects that the LinkMapper contract asks for.
 * getLinkType returns the type stored on the chip's Link. The mapping methods that are filled in
 * build their link from the chip's title and that Link's href. The mapper keeps no state, so one
 * instance can serve any number of chips, and its calls can come in any order.
 */
package com.global.podcasts.views.showdetail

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

class CategoriesLinkMapper : LinkMapper<ChipItem> {

    /**
     * Returns null when the chip's Link has no type; the nullable return type allows that.
     */
    override fun getLinkType(source: ChipItem): LinkType? = source.link.type

    override fun mapToArticleLink(source: ChipItem): ArticleLink {
        TODO("not implemented")
    }

    override fun mapToExternalLink(source: ChipItem): ExternalLink {
        TODO("not implemented")
    }

    /**
     * A live link needs no data from the chip, so the source is ignored.
     */
    override fun mapToLiveLink(source: ChipItem) = LiveLink()

    override fun mapToTextLink(source: ChipItem): TextLink {
        TODO("Not yet implemented")
    }

    override fun mapToShowDetailLink(source: ChipItem) =
        ShowDetailLink(title = source.title, showDetailHref = source.link.href)

    override fun mapToListLink(source: ChipItem) =
        ListLink(title = source.title, listHref = source.link.href)

    override fun mapToPlaylistLink(source: ChipItem): PlaylistLink {
        error("Not implemented")
    }

    override fun mapToPhoneLink(source: ChipItem): PhoneLink {
        TODO("Not yet implemented")
    }

    override fun mapToShowEpisodeLink(source: ChipItem): ShowEpisodeLink {
        TODO("Not yet implemented")
    }

    override fun mapToEpisodeLink(source: ChipItem) =
        EpisodeLink(title = source.title, episodeHref = source.link.href)

    /**
     * Only the href is passed on here; the chip's title is dropped.
     */
    override fun mapToScheduleLink(source: ChipItem) =
        ScheduleLink(scheduleHref = source.link.href)
}
