/*
 * Feeds an ICY-framed live stream from a mock server through the app's stream data source. The
 * test checks three things: the source asks for metadata, the audio it returns has the metadata
 * blocks removed, and the decoded track list reaches `MetadataModel`'s observable. The metadata
 * holds MessagePack track info, built by small helpers that write fixarray, fixmap, fixstr and
 * positive fixint headers. The model is shared between Koin and `MetadataModel`, so metadata that
 * the source extracts shows up in the observed values.
 */
package com.sylerio.audioservice.metadata

import android.app.Application
import android.net.Uri
import android.util.Base64
import com.global.guacamole.data.playback.MetadataTrackDTO.MetadataTrackStatus.COMMITTED
import com.global.guacamole.data.playback.MetadataTrackDTO.MetadataTrackStatus.HAPPENING
import com.google.android.exoplayer2.upstream.DataSpec
import com.sylerio.audioservice.client.IceCastMetadataModel
import com.sylerio.audioservice.service.playback.exo.datasource.DefaultOkHttpDataSource
import com.sylerio.audioservice.service.playback.exo.datasource.IceCastStreamDataSource
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream

// GuacamoleApplication, the manifest's, is not in the build yet
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class IcyMetadataTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun `ICY metadata in a live stream is stripped from the audio and decoded into the track list`() {
        // MessagePack track info: two tracks and an advert, which is not a track ("type" A).
        val trackInfo = Base64.encodeToString(array(
            map("type" to "T", "id" to "second", "status" to "C", "@" to 20),
            map("type" to "T", "id" to "first", "status" to "H", "@" to 5),
            map("type" to "A", "id" to "advert", "status" to "H", "@" to 1)
        ), Base64.NO_WRAP)
        // The track info is base64 text inside the semicolon-separated ICY metadata string.
        val metadata = "UTC=20240101T120000.000;track_info=$trackInfo;".toByteArray()
        // ICY counts metadata in 16-byte blocks: a 40-byte string gives (40+15)/16 = 3 blocks,
        // padded to 48 bytes.
        val blocks = (metadata.size + 15) / 16
        // With icy-metaint 16, every 16 audio bytes are followed by a length byte in blocks; the
        // trailing 0 is an empty metadata slot.
        val body = ByteArray(16) { 'a'.code.toByte() } + blocks.toByte() + metadata.copyOf(blocks * 16) +
            ByteArray(16) { 'b'.code.toByte() } + 0.toByte()
        server.dispatcher = object : Dispatcher() {
            // Every request gets the same body, so reopening the source replays the same audio and
            // metadata.
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setHeader("icy-metaint", "16").setBody(Buffer().write(body))
        }
        val iceCastMetadataModel = IceCastMetadataModel()
        // The model observed below is also the one Koin hands out.
        startKoin { modules(module { single { iceCastMetadataModel } }) }
        val tracks = MetadataModel(iceCastMetadataModel, MetadataTrackInfoDecoder()).getMetadataObservable().test()

        val http = DefaultOkHttpDataSource()
        val source = IceCastStreamDataSource(http, http)
        var audio = ""
        // As a live stream repeats its metadata, the stream is read until the model has taken it up.
        while (tracks.values().size < 2) {
            source.open(DataSpec(Uri.parse(server.url("/live").toString())))
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(64)
            // Reads until 32 bytes of audio have arrived, which is exactly the two 16-byte runs
            // once the metadata is removed.
            while (out.size() < 32) out.write(buffer, 0, source.read(buffer, 0, buffer.size))
            source.close()
            audio = String(out.toByteArray())
            tracks.awaitCount(2)
        }

        // The source must ask the server for inline metadata with this request header.
        assertEquals("1", server.takeRequest().getHeader("Icy-MetaData"))
        // Neither the length bytes nor the metadata bytes may show up in the audio.
        assertEquals("a".repeat(16) + "b".repeat(16), audio)
        // The advert is dropped, and the tracks come out in ascending "@" order, the reverse of
        // the order they were encoded in.
        assertEquals(listOf(Triple("first", 5, HAPPENING), Triple("second", 20, COMMITTED)),
            tracks.values()[1].map { Triple(it.id, it.timestamp, it.status) })
    }

    /**
     * A fixstr header is 0xa0 combined with the length, so "id" encodes as 0xa2 followed by its
     * two bytes; only strings under 32 bytes fit.
     */
    private fun str(s: String) = byteArrayOf((0xa0 or s.length).toByte()) + s.toByteArray()

    /**
     * A fixmap header of 0x80 combined with the entry count is followed by alternating keys and
     * values; Int values are written as one byte, which suits values under 128.
     */
    private fun map(vararg entries: Pair<String, Any>) = entries.fold(byteArrayOf((0x80 or entries.size).toByte())) { bytes, (key, value) ->
        bytes + str(key) + if (value is Int) byteArrayOf(value.toByte()) else str(value as String)
    }

    /**
     * A fixarray header of 0x90 combined with the item count is followed by the items' bytes in
     * order.
     */
    private fun array(vararg items: ByteArray) = items.fold(byteArrayOf((0x90 or items.size).toByte())) { bytes, item -> bytes + item }
}
