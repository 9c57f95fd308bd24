/*
 * Turns a ViewItemPair into navigation link objects. getLinkType reads the item's link type, and
 * every mapTo method takes its href from item.link. When the item is a BlockItem, its title,
 * subtitle and image URL are also copied over. The pair's ImageView is forwarded only to episode
 * and show-detail links.
 */
package com.global.layout.views.page.item.link

import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.ViewItemPair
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

class ViewItemPairLinkMapper : LinkMapper<ViewItemPair> {
    /**
     * If the item is not a BlockItem, the title falls back to an empty string rather than null.
     */
    override fun mapToArticleLink(source: ViewItemPair) =
        ArticleLink(title = (source.item as? BlockItem)?.title ?: "", articleHref = source.item.link.href)

    /**
     * The title and imageUrl are set only for a BlockItem. For any other BaseItem they keep
     * whatever values the EpisodeLink constructor gave them.
     */
    override fun mapToEpisodeLink(source: ViewItemPair) =
        EpisodeLink(image = source.imageView, episodeHref = source.item.link.href).apply {
            (source.item as? BlockItem)?.let {
                title = it.title
                imageUrl = it.imageUrl
            }
        }

    override fun mapToExternalLink(source: ViewItemPair) =
        ExternalLink(externalHref = source.item.link.href)

    override fun mapToLiveLink(source: ViewItemPair) =
        LiveLink()

    /**
     * Only the title is copied here. The image URL is not carried into a ListLink.
     */
    override fun mapToListLink(source: ViewItemPair) =
        ListLink(listHref = source.item.link.href).apply {
            (source.item as? BlockItem)?.let {
                title = it.title
            }
        }

    override fun mapToPlaylistLink(source: ViewItemPair) =
        PlaylistLink(playlistHref = source.item.link.href).apply {
            (source.item as? BlockItem)?.let {
                title = it.title
                imageUrl = it.imageUrl
            }
        }

    override fun mapToScheduleLink(source: ViewItemPair) =
        ScheduleLink(scheduleHref = source.item.link.href)

    /**
     * The ImageView is passed as imageView here but as image for EpisodeLink, so the two link
     * classes name it differently.
     */
    override fun mapToShowDetailLink(source: ViewItemPair): ShowDetailLink =
        ShowDetailLink(imageView = source.imageView, showDetailHref = source.item.link.href).apply {
            (source.item as? BlockItem)?.let {
                // An ORDERED item shows its subtitle as the title and has no author. For example,
                // an ORDERED item with title "1" and subtitle "Breakfast" gives title "Breakfast"
                // and author "". An item without that style gives title "1" and author
                // "Breakfast".
                title = if (it.styles.contains(ItemStyleType.ORDERED)) it.subtitle else it.title
                author = if (it.styles.contains(ItemStyleType.ORDERED)) "" else it.subtitle
                imageUrl = it.imageUrl
            }
        }

    override fun mapToShowEpisodeLink(source: ViewItemPair) =
        ShowEpisodeLink(showEpisodeHref = source.item.link.href)

    override fun mapToPhoneLink(source: ViewItemPair) =
        PhoneLink(phoneHref = source.item.link.href)

    override fun mapToTextLink(source: ViewItemPair) =
        TextLink(textHref = source.item.link.href)

    override fun getLinkType(source: ViewItemPair) = source.item.link.type
}
