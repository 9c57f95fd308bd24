/*
 * Turns a clicked list item into the typed navigation links the app's link handling uses. The link
 * type is read from the item's link, and each mapping method builds its link from the same
 * ListItem fields and its link href. Show detail and episode links also carry the view that was
 * clicked, taken from ClickedListItemData. The schedule and live links ignore the title and image,
 * and the live link takes nothing from the source at all.
 */
package com.global.layout.views.itemlist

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

class ListItemDataMapper : LinkMapper<ClickedListItemData> {
    /**
     * Returns null when the item's link has no type.
     */
    override fun getLinkType(source: ClickedListItemData): LinkType? {
        return source.listItem.link.type
    }

    /**
     * Passes title, subtitle and image URL so the detail screen has header content before it loads
     * the href, along with the clicked view.
     */
    override fun mapToShowDetailLink(source: ClickedListItemData): ShowDetailLink {
        return ShowDetailLink(source.listItem.title, source.listItem.subtitle, source.listItem.imageUrl, source.view, source.listItem.link.href)
    }

    override fun mapToListLink(source: ClickedListItemData): ListLink {
        return ListLink(source.listItem.title, source.listItem.link.href)
    }

    override fun mapToEpisodeLink(source: ClickedListItemData): EpisodeLink {
        return EpisodeLink(source.listItem.title, source.listItem.imageUrl, source.view, source.listItem.link.href)
    }

    /**
     * Only the href is needed; the item's title and image are not passed on.
     */
    override fun mapToScheduleLink(source: ClickedListItemData): ScheduleLink {
        return ScheduleLink(scheduleHref = source.listItem.link.href)
    }

    override fun mapToPlaylistLink(source: ClickedListItemData): PlaylistLink {
        TODO()
    }

    override fun mapToArticleLink(source: ClickedListItemData): ArticleLink {
        return ArticleLink(source.listItem.title, articleHref = source.listItem.link.href)
    }

    override fun mapToExternalLink(source: ClickedListItemData): ExternalLink {
        TODO("not implemented")
    }

    /**
     * Built with no arguments, so every live item opens the same LiveLink whatever its href.
     */
    override fun mapToLiveLink(source: ClickedListItemData): LiveLink {
        return LiveLink()
    }

    override fun mapToPhoneLink(source: ClickedListItemData): PhoneLink {
        TODO("Not yet implemented")
    }

    override fun mapToTextLink(source: ClickedListItemData): TextLink {
        TODO("Not yet implemented")
    }

    override fun mapToShowEpisodeLink(source: ClickedListItemData): ShowEpisodeLink {
        TODO("Not yet implemented")
    }

}
