/*
 * Checks that the server's global config points the Herald client back at the same server, and
 * that the service tree, one radio stream URL and the stations lookup answer with the ids the app
 * expects. JUnit makes a new instance for each test, so each test starts its own server while the
 * instance is built and shuts it down afterwards. Paths are appended straight after base, so every
 * request goes to that server.
 */
package com.sylerio.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StubServerTest {

    private val server = StubServer()
    private val base = server.start()
    private val client = OkHttpClient()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Reads the whole body as one JSON object, and use closes the response afterwards; a null body
     * fails at the !! at once.
     */
    private fun get(url: String): JsonObject =
        client.newCall(Request.Builder().url(url).build()).execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }

    @Test
    fun `config and Herald point back at the server and stations filter by ids`() {
        val herald = get("${base}configs/global")["herald"].asJsonObject["base_url"].asString
        assertEquals(base, herald)

        val roots = get("${herald}api/guacamole/services/?depth=0")["services"].asJsonArray.map { it.asJsonObject }
        val smooth = roots.single { it["theme"].asString == "smooth" && it["sub_theme"].asString == "" }
        assertEquals(8, smooth["id"].asInt)
        val local = get("${herald}api/guacamole/services/?parent=8")["services"].asJsonArray.map { it.asJsonObject["id"].asInt }
        assertTrue(66 in local)
        val radio = get("${herald}api/guacamole/services/66/")["features"].asJsonObject["radio"].asJsonObject
        assertEquals("${base}streams/66", radio["stream_url"].asString)

        val stations = get("${base}stations?ids=66&ids=91")
        assertEquals(listOf(66, 91), stations["stations"].asJsonArray.map { it.asJsonObject["config"].asJsonObject["id"].asInt })
        assertEquals(listOf(8, 2), stations["brands"].asJsonArray.map { it.asJsonObject["brand_id"].asInt })
        assertTrue(stations["now_playing_url"].asString.startsWith(base.replace("http", "ws")))
    }
}
