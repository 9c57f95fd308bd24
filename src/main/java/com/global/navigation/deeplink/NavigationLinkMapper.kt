/*
 * Maps navigation Link values for the LinkMapper contract. getLinkType reports the incoming link's
 * type, and each mapTo method builds one concrete link class that carries only the source href in
 * its own field. map adds nothing of its own and defers to the interface's default, so which mapTo
 * method runs is decided there. Every other field of the source Link is dropped by these
 * conversions.
 */
package com.global.navigation.deeplink

import com.global.guacamole.data.bff.navigation.Link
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

class NavigationLinkMapper : LinkMapper<Link> {

    /**
     * Behaves exactly like the LinkMapper default implementation.
     */
    override fun map(source: Link): Link {
        return super.map(source)
    }

    override fun getLinkType(source: Link): LinkType? = source.type

    /**
     * Only href is copied, so the detail link holds whatever href the resolver returned.
     */
    override fun mapToShowDetailLink(source: Link) = ShowDetailLink(showDetailHref = source.href)

    override fun mapToListLink(source: Link) = ListLink(listHref = source.href)

    override fun mapToEpisodeLink(source: Link) = EpisodeLink(episodeHref = source.href)

    override fun mapToScheduleLink(source: Link) = ScheduleLink(scheduleHref = source.href)

    override fun mapToPlaylistLink(source: Link) = PlaylistLink(playlistHref = source.href)

    override fun mapToArticleLink(source: Link) = ArticleLink(articleHref = source.href)

    override fun mapToExternalLink(source: Link) = ExternalLink(externalHref = source.href)

    override fun mapToLiveLink(source: Link) = LiveLink(liveHref = source.href)

    override fun mapToPhoneLink(source: Link) = PhoneLink(phoneHref = source.href)

    override fun mapToTextLink(source: Link) = TextLink(textHref = source.href)

    override fun mapToShowEpisodeLink(source: Link) = ShowEpisodeLink(showEpisodeHref = source.href)

}
