/*
 * Builds navigation links from an EpisodeInfo, taking the type, title, image URL and href from the
 * EpisodeItem it wraps. getLinkType returns the type on that episode's Link, and each filled-in
 * mapping method copies those fields into its link class. Episode and show-detail links also carry
 * the optional ImageView from EpisodeInfo, which may be null. The play icon is never read here.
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

class EpisodeInfoMapper : LinkMapper<EpisodeInfo> {

    override fun getLinkType(source: EpisodeInfo): LinkType? = source.episode.link.type

    override fun mapToArticleLink(source: EpisodeInfo): ArticleLink {
        TODO("not implemented")
    }

    override fun mapToExternalLink(source: EpisodeInfo): ExternalLink {
        TODO("not implemented")
    }

    /**
     * A live link takes nothing from the source.
     */
    override fun mapToLiveLink(source: EpisodeInfo) = LiveLink()

    override fun mapToTextLink(source: EpisodeInfo): TextLink {
        TODO("Not yet implemented")
    }

    /**
     * Only the episode's href is carried over; the title and images are left out.
     */
    override fun mapToScheduleLink(source: EpisodeInfo) =
        ScheduleLink(scheduleHref = source.episode.link.href)

    override fun mapToListLink(source: EpisodeInfo) =
        ListLink(title = source.episode.title, listHref = source.episode.link.href)

    override fun mapToPlaylistLink(source: EpisodeInfo): PlaylistLink {
        error("Not implemented")
    }

    override fun mapToPhoneLink(source: EpisodeInfo): PhoneLink {
        TODO("Not yet implemented")
    }

    override fun mapToShowEpisodeLink(source: EpisodeInfo): ShowEpisodeLink {
        TODO("Not yet implemented")
    }

    override fun mapToEpisodeLink(source: EpisodeInfo) =
        EpisodeLink(
            title = source.episode.title,
            imageUrl = source.episode.imageUrl,
            image = source.image,
            episodeHref = source.episode.link.href
        )

    /**
     * Takes the same fields as mapToEpisodeLink, but the view goes into imageView and the href
     * into showDetailHref. A show link built here therefore points at the episode Link's own href.
     */
    override fun mapToShowDetailLink(source: EpisodeInfo) =
        ShowDetailLink(
            title = source.episode.title,
            imageUrl = source.episode.imageUrl,
            imageView = source.image,
            showDetailHref = source.episode.link.href
        )
}
