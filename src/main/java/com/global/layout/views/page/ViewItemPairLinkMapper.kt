/*
 * Turns a carousel ViewItemPair into the navigation Link for its item, as a LinkMapper whose
 * per-type hooks each build one link class. Every hook except the live one takes its href from
 * source.item.link.href, and getLinkType hands back that link's own type. Hooks that can show
 * richer data copy title and imageUrl only when the item is a ShowItem; for any other item those
 * fields stay at the link's constructor defaults.
 */
package com.global.layout.views.page

import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.layout.views.carousel.ArticleItem
import com.global.layout.views.carousel.ShowItem
import com.global.layout.views.carousel.ViewItemPair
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
     * Adds nothing of its own and defers entirely to the inherited LinkMapper map.
     */
    override fun map(source: ViewItemPair): Link {
        return super.map(source)
    }

    override fun mapToEpisodeLink(source: ViewItemPair): EpisodeLink {
        // The image view is passed through as it is, while the episode title and image URL come
        // only from a ShowItem.
        return EpisodeLink(image = source.imageView, episodeHref = source.item.link.href)
            .apply {
                (source.item as? ShowItem)?.run {
                    this@apply.title = this.title
                    this@apply.imageUrl = this.imageUrl
                }
            }
    }

    override fun mapToScheduleLink(source: ViewItemPair): ScheduleLink {
        return ScheduleLink(scheduleHref = source.item.link.href)
    }

    override fun mapToShowDetailLink(source: ViewItemPair): ShowDetailLink {
        return ShowDetailLink(imageView = source.imageView, showDetailHref = source.item.link.href)
            .apply {
                (source.item as? ShowItem)?.run {
                    // ORDERED items carry their main text in subtitle. An ordered ShowItem with
                    // title "1" and subtitle "Show A" gives title "Show A" and an empty author. An
                    // unordered one gives title from title and author from subtitle.
                    this@apply.title =
                        if (styles.contains(ItemStyleType.ORDERED)) subtitle
                        else title
                    this@apply.author =
                        if (styles.contains(ItemStyleType.ORDERED)) ""
                        else subtitle
                    this@apply.imageUrl = this.imageUrl
                }
            }
    }

    override fun mapToListLink(source: ViewItemPair): ListLink {
        // Only a ShowItem supplies the list title; other items leave it unset.
        return ListLink(listHref = source.item.link.href)
            .apply {
                (source.item as? ShowItem)?.run {
                    this@apply.title = this.title
                }
            }
    }

    override fun mapToPlaylistLink(source: ViewItemPair): PlaylistLink {
        return PlaylistLink(playlistHref = source.item.link.href)
            .apply {
                (source.item as? ShowItem)?.run {
                    this@apply.title = this.title
                    this@apply.imageUrl = this.imageUrl
                }
            }
    }

    override fun mapToArticleLink(source: ViewItemPair): ArticleLink {
        // A non-article item yields an empty title rather than null, so the link can still be
        // built.
        return ArticleLink((source.item as? ArticleItem)?.title ?: "", articleHref = source.item.link.href)
    }

    override fun mapToExternalLink(source: ViewItemPair): ExternalLink {
        return ExternalLink(source.item.link.href)
    }

    override fun mapToLiveLink(source: ViewItemPair): LiveLink {
        // The live link takes no data from the source, so the item's href is ignored here.
        return LiveLink()
    }

    override fun mapToPhoneLink(source: ViewItemPair): PhoneLink {
        return PhoneLink(source.item.link.href)
    }

    override fun mapToTextLink(source: ViewItemPair): TextLink {
        return TextLink(source.item.link.href)
    }

    override fun mapToShowEpisodeLink(source: ViewItemPair): ShowEpisodeLink {
        return ShowEpisodeLink(showEpisodeHref = source.item.link.href)
    }

    override fun getLinkType(source: ViewItemPair): LinkType? {
        // Returned unchanged, including null when the item's link has no type.
        return source.item.link.type
    }

}
