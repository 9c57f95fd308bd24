/*
 * Checks the podcast mapping round trip. A show is fetched through the Retrofit PodcastsApi from a
 * local StubServer and turned into a show entity and an episode entity. The episode entity is then
 * marked as downloaded, and both are mapped back into the podcast the app shows. The assertions
 * pin which fields carry over from the served show and which come from the stored download.
 */
package com.global.podcasts

import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.podcasts.PodcastsApi
import com.global.podcasts.api.toPodcastEpisodeEntity
import com.global.podcasts.api.toShowEntity
import com.sylerio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.GregorianCalendar
import java.util.Locale

class MappingExtensionsTest {

    private val server = StubServer()
    /**
     * The API uses whatever address the stub server starts on, with Gson for bodies and RxJava 2
     * for calls, so blockingGet makes a real HTTP request to that local server.
     */
    private val api = Retrofit.Builder().baseUrl(server.start())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(PodcastsApi::class.java)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a served show stored with a downloaded episode maps back to the show, playing from the file`() {
        // The UK locale fixes the English month name and day format in the expected pub date.
        Locale.setDefault(Locale.UK)
        val served = api.podcastShow("p1").blockingGet()
        // GregorianCalendar months count from zero, so (2024, 4, 2) is 2 May 2024, which comes
        // back as "02 May 2024"; the file path and size mark the episode as downloaded and
        // reappear as its enclosure URL and length.
        val downloaded = served.episodes.first().toPodcastEpisodeEntity()
            .copy(airtime = GregorianCalendar(2024, 4, 2).time, filePath = "/downloads/p1e1.wav", size = 80_044)

        val podcast = served.toShowEntity().toPodcast(listOf(downloaded).toPodcastEpisodes())

        assertEquals(listOf(served.id, served.title, served.author, served.imageUrl, served.link.href),
            listOf(podcast.id, podcast.title, podcast.author, podcast.imageUrl, podcast.link.href))
        assertEquals(LinkType.PODCAST, podcast.link.type)
        assertEquals(served.categories, podcast.categories)
        assertEquals(true, podcast.isActive)
        val episode = podcast.episodes.single()
        assertEquals(listOf("p1e1", "Writing by the sea", "02 May 2024", "/downloads/p1e1.wav"),
            listOf(episode.id, episode.title, episode.pubDate, episode.enclosureUrl))
        assertEquals(80_044L, episode.enclosureLength)
        assertEquals(LinkType.EPISODE, episode.link.type)
    }
}
