package com.sylerio.audioservice.service.playback

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.core.player.models.VariableUrlsProvider_Factory
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.sylerio.audioservice.client.legacy.AudioPlayerData
import com.sylerio.audioservice.client.legacy.PlayTrackType
import com.sylerio.audioservice.service.playback.exo.ExoPlaybackPreparer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import com.sylerio.guacamole.ShadowLocalMediaSession
import com.sylerio.guacamole.ShadowRealTimeAudioTrack
import com.sylerio.guacamole.ShadowTransportControls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

// A plain application: the session wiring alone, without the app's start. The audio output plays
// at the clip's rate, as a device's: Robolectric's took the clip as played the moment it was
// written, so that on a busy machine the player drained its buffer faster than it could load and
// failed with "Playback stuck buffering and not loading".
@Config(application = Application::class, shadows = [ShadowLocalMediaSession::class, ShadowTransportControls::class,
    ShadowRealTimeAudioTrack::class])
@RunWith(RobolectricTestRunner::class)
class PlaybackStateMachineTest {

    private val server = MockWebServer()
    /**
     * Written on the test thread and read on the server's dispatch thread.
     */
    @Volatile private var broken = false

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun `a live stream plays, pauses, stops, fails and plays again on retry`() {
        val app: Application = RuntimeEnvironment.getApplication()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(Buffer().write(if (broken) ByteArray(4096) { 7 } else wav()))
        }
        server.start()
        val uri = Uri.parse(server.url("/smooth").toString())
        val variableUrls: VariableUrlsProvider = VariableUrlsProvider_Factory.newInstance()
        variableUrls.set(uri, uri.toString())
        // Only the URL provider is registered; Koin is stopped in tearDown.
        startKoin { modules(module { single { variableUrls } }) }

        // The session wiring of AudioService: the connector drives the local preparer's player.
        val session = MediaSessionCompat(app, "test")
        val preparer = ExoPlaybackPreparer(app, UrlLengthValidator(2048), object : CrashlyticsLogger {
            override fun log(msg: String) = Unit
            override fun logException(throwable: Throwable) = Unit
        })
        MediaSessionConnector(session).apply {
            setPlayer(preparer.player)
            setPlaybackPreparer(preparer)
        }
        val controller = MediaControllerCompat(app, session)
        val controls = controller.transportControls
        val track = AudioPlayerData(PlayerTrack(uri, "Smooth"), PlayTrackType.PLAY,
            LiveStreamIdentifier(Brand.SMOOTH, 1) as StreamIdentifier<Serializable>)

        controls.playFromUri(uri, PlayBundle.create(track))
        awaitState(controller, PlaybackStateCompat.STATE_PLAYING)
        controls.pause()
        awaitState(controller, PlaybackStateCompat.STATE_PAUSED)
        controls.stop()
        awaitState(controller, PlaybackStateCompat.STATE_NONE)

        // Play after stop prepares the last item again; the stream now sends no audio.
        broken = true
        controls.play()
        awaitState(controller, PlaybackStateCompat.STATE_ERROR)

        broken = false
        controls.play()
        awaitState(controller, PlaybackStateCompat.STATE_PLAYING)
        // The retried play prepared the same uri again.
        assertEquals(uri, preparer.lastPrepared()!!.track.uri)
        preparer.player.release()
    }

    private fun awaitState(controller: MediaControllerCompat, state: Int) {
        // A 30 s wall-clock limit, so a stuck state fails with the last state and its error
        // message instead of hanging.
        val end = System.currentTimeMillis() + 30_000
        while (controller.playbackState?.state != state) {
            check(System.currentTimeMillis() < end) { "state ${controller.playbackState?.state} (${controller.playbackState?.errorMessage}), expected $state" }
            // The player's thread waits on the emulated clock, so it is moved on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The real sleep lets the player's own threads and the server run between clock steps.
            Thread.sleep(10)
        }
    }

    // 60 s of silent 8 kHz 8-bit mono PCM in a WAV file.
    private fun wav(): ByteArray {
        // 8000 one-byte samples a second for 60 s is 480000 bytes.
        val data = 8000 * 60
        // The header is 44 bytes. It holds the RIFF size (36 + data) and a 16-byte fmt chunk: PCM
        // (1), 1 channel, 8000 Hz, 8000 bytes/s, 1-byte blocks, 8 bits. Then comes the data chunk.
        // 8-bit samples are unsigned with silence at 128, which as a signed byte is -128.
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(data).put(ByteArray(data) { -128 }).array()
    }
}
