/*
 * Checks that onTrackFinished emits a finished event for the current track only while the
 * compliance flag is true. The computation scheduler is swapped for a TestScheduler, so the track
 * timers run on virtual time that the test advances by hand. With a playing stream and a two-track
 * list, a full virtual minute passes with compliance false and nothing is emitted. Once compliance
 * turns true, ten virtual seconds are enough for the first track to emit an event naming the
 * second track as next.
 */
package com.global.myradio.streams

import com.global.core.player.IStreamPlayer
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Test

class MyRadioTrackFinishedTest {

    /**
     * The handler is installed in the field initializer, so it is in place before onTrackFinished
     * creates any timers; tearDown resets it so other tests get real schedulers.
     */
    private val scheduler = TestScheduler().also { s -> RxJavaPlugins.setComputationSchedulerHandler { s } }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    // My Radio moves on to the next track only while the listener has accepted its terms.
    @Test
    fun `a track reaching its crossfade point moves on only once compliance is accepted`() {
        // The first track lasts 10000 ms with a 1000 ms crossfade; the second has no crossfade
        // set.
        val first = MyRadioTrackDTO.builder().id(1).durationMs(10_000).crossfadeMs(1_000).build()
        val second = MyRadioTrackDTO.builder().id(2).durationMs(10_000).build()
        // BehaviorSubject starts at false and replays its latest value to new subscribers, so the
        // flow sees "not accepted" from the start.
        val accepted = BehaviorSubject.createDefault(false)
        // Status streams never emit and isPlaying reports true, so playback is treated as ongoing
        // throughout.
        val playing = object : IStreamObservable {
            override fun onStreamStatusChanged() = Observable.never<StreamStatus>()
            override fun onStreamStatusChanged1() = rx.Observable.never<StreamStatus>()
            override val streamStatus: StreamStatus? = null
            override fun isPlaying() = Observable.just(true)
        }

        // test() subscribes at once, so the timers start counting from virtual time zero.
        val finished = onTrackFinished(accepted, Observable.just(listOf(first, second)), IStreamPlayer.EMPTY, playing).test()
        scheduler.advanceTimeBy(1, TimeUnit.MINUTES)
        finished.assertNoValues()

        // Accepting only after the first minute shows that the time spent before acceptance does
        // not produce an event.
        accepted.onNext(true)
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        finished.assertValue(TrackFinishedEvent(first, second))
    }
}
