/*
 * Builds one playlist-radio stop event with StreamTrackingBuilder and reads each field back from
 * the built event by key, checking both its value and its stored type.
 */
package com.sylerio.guacamole.analytics.data

import android.app.Application
import com.global.core.analytics.AnalyticsStreamType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamTrackingBuilderTest {

    @Test
    fun `a playlist stop event carries what the playlists analytics logs`() {
        val event = StreamTrackingBuilder(AnalyticsStreamType.PLAYLIST_RADIO.streamName)
            .setBrandId(0)
            .setBrandName("Chill")
            .setStationId("/playlists/chill")
            .setAudioPlayedFor(95)
            .setAutoPlay("0")
            .build()
        assertEquals(AnalyticsStreamType.PLAYLIST_RADIO.streamName, event.getString("stream_type"))
        // The brand id goes in as the Int 0 but is read back as the string "0".
        assertEquals("0", event.getString("brand_id"))
        assertEquals("Chill", event.getString("brand"))
        assertEquals("/playlists/chill", event.getString("station_id"))
        // Audio played for goes in as 95 and is read back as a Long, 95L, while autoplay keeps the
        // string it was given.
        assertEquals(95L, event.getLong("audio_played_for"))
        assertEquals("0", event.getString("autoplay"))
    }
}
