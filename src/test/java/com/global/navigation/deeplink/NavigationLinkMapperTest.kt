/*
 * Checks NavigationLinkMapper against links parsed from JSON in the response shape. Each served
 * type string selects a link class, with "item_list" giving a list link, "podcast" a show detail
 * link, "live" a live link and "show_episode" a show episode link. The href is passed through
 * unchanged.
 */
package com.global.navigation.deeplink

import com.global.navigation.deeplink.api.LinkResponse
import com.global.navigation.links.ListLink
import com.global.navigation.links.LiveLink
import com.global.navigation.links.ShowDetailLink
import com.global.navigation.links.ShowEpisodeLink
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationLinkMapperTest {

    /**
     * Builds the response JSON around the type and href and returns only its link, as the mapper
     * would receive it.
     */
    private fun resolved(type: String, href: String) =
        Gson().fromJson("""{"link":{"href":"$href","type":"$type"}}""", LinkResponse::class.java).link

    @Test
    fun `a resolved link is mapped to the link class of its served type keeping its href`() {
        val mapper = NavigationLinkMapper()

        val links = listOf(
            mapper.map(resolved("item_list", "lists/top")),
            mapper.map(resolved("podcast", "podcasts/42")),
            mapper.map(resolved("live", "stations/heart")),
            mapper.map(resolved("show_episode", "shows/7/episodes/3"))
        )

        // Compares classes only, so any other fields the links may carry are not checked here.
        assertEquals(
            listOf(ListLink::class, ShowDetailLink::class, LiveLink::class, ShowEpisodeLink::class),
            links.map { it::class }
        )
        // Each href matches its input exactly and keeps the input order.
        assertEquals(listOf("lists/top", "podcasts/42", "stations/heart", "shows/7/episodes/3"), links.map { it.href })
    }
}
