/*
 * Parses a five-block page JSON with Gson and maps each block DTO through mapToBlock, passing its
 * position in the page and its own styles. The test checks the view type chosen for each block
 * kind, including that a "playlist" block becomes a plain carousel. It also checks the item-level
 * results: the stack's promo ordering and colour, article view types and flags, social slug and
 * colour, and the playlist's parent index and styles.
 */
package com.global.layout.views.page.block

import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.layout.PageDTO
import com.global.layout.views.page.block.article.item.ArticleItem
import com.global.layout.views.page.block.social.item.SocialItem
import com.global.layout.views.page.block.stack.item.StackItem
import com.global.layout.views.page.item.FlagType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class BlockKtTest {

    /**
     * The five blocks, in order, are a hero carousel, a stack with a promo and style overrides, an
     * articles carousel, a social block and a playlist block with an "ordered" style.
     */
    private val page = """{"title": "Podcasts", "items": [
        {"type": "hero_carousel", "slug": "featured", "title": "Featured",
         "items": [{"id": "p1", "title": "Chill", "image_url": "i/p1.png", "link": {"href": "playlists/p1", "type": "playlist"}}]},
        {"type": "stack", "slug": "music", "title": "Music", "style_overrides": {"background_color": "#112233", "text_color": "#ffffff"},
         "promo": {"id": "s0", "title": "Top pick", "link": {"href": "podcasts/s0", "type": "podcast"}},
         "items": [{"id": "s1", "title": "One"}, {"id": "s2", "title": "Two"}]},
        {"type": "articles_carousel", "slug": "news", "title": "News",
         "items": [{"id": "a1", "title": "Breaking", "content_type": "video_article", "flags": ["live", "exclusive"]},
                   {"id": "a2", "title": "Later", "content_type": "article"}]},
        {"type": "social", "slug": "follow", "title": "Follow us",
         "items": [{"id": "x", "title": "X", "color": "#000000", "slug": "twitter", "link": {"href": "https://x.com", "type": "external"}}]},
        {"type": "playlist", "slug": "playlists", "title": "Playlists", "styles": ["ordered"],
         "items": [{"id": "p2", "title": "Focus", "subtitle": "Calm"}]}]}"""

    @Test
    fun `each block kind of a page maps to its view type and item kinds with page and item indices`() {
        // The index given here becomes each item's parentIndex, so stack items get 1 and the
        // playlist item gets 4.
        val blocks = Gson().fromJson(page, PageDTO::class.java).pages
            .mapIndexed { index, dto -> dto.mapToBlock(index, dto.styles) }

        assertEquals(
            listOf(BlockViewType.HERO_CAROUSEL, BlockViewType.STACK, BlockViewType.ARTICLES_CAROUSEL, BlockViewType.SOCIAL, BlockViewType.CAROUSEL),
            blocks.map { it.viewType }
        )

        // The promo leads the stack at index 0 and alone carries the block colour; regular items follow from 1
        val stack = blocks[1].items.map { it as StackItem }
        // Trace: the promo s0 takes item index 0, and the regular items s1 and s2 follow at 1 and
        // 2.
        assertEquals(listOf("s0" to 0, "s1" to 1, "s2" to 2), stack.map { it.id to it.itemIndex })
        assertEquals(listOf(ItemViewType.STACK_PROMO, ItemViewType.STACK_REGULAR, ItemViewType.STACK_REGULAR), stack.map { it.viewType })
        // Only the promo gets the background_color from the block's style overrides; the regular
        // items have no colour.
        assertEquals(listOf("#112233", null, null), stack.map { it.backgroundColor })
        // Every stack item, promo included, points back to block index 1.
        assertEquals(setOf(1), stack.map { it.parentIndex }.toSet())

        val articles = blocks[2].items.map { it as ArticleItem }
        // The first article has content type video_article and a live flag and gets the live view
        // type; the plain article gets the regular carousel type.
        assertEquals(listOf(ItemViewType.LIVE_ARTICLES_CAROUSEL, ItemViewType.ARTICLES_CAROUSEL), articles.map { it.viewType })
        // The flag strings map to FlagType values in the order they were sent.
        assertEquals(listOf(FlagType.LIVE, FlagType.EXCLUSIVE), articles[0].flags)

        val social = blocks[3].items.single() as SocialItem
        // The social type comes from the item's slug and the icon colour from its color field.
        assertEquals("twitter" to "#000000", social.socialType to social.iconColor)

        val playlist = blocks[4].items.single()
        assertEquals(ItemViewType.CAROUSEL to 4, playlist.viewType to playlist.parentIndex)
        // The block's "ordered" style string is passed down through mapToBlock and ends up as
        // ItemStyleType.ORDERED on the item.
        assertEquals(listOf(ItemStyleType.ORDERED), playlist.styles)
    }
}
