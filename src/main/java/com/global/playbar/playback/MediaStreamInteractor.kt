/*
 * Gathers the stream service, multiplexer, connectivity, sleep-timer and preference sources into
 * the calls and Rx streams a playbar uses. Playback commands go straight to the multiplexer.
 * Status, connectivity, sleep-timer and HD flags are exposed as observables, with fallbacks when
 * data is missing or fails. Seek handling shares state: getSeekInfo caches the latest duration and
 * holds back progress while the user drags, updateSeekInfoFromUser previews a dragged percentage
 * and raises that flag, and updateStreamFromUser clears it and seeks.
 */
package com.global.playbar.playback

import com.global.core.IResourceProvider
import com.global.guacamole.brand.Brand
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.preferences.IBrandPreferences
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.utils.time.TimeUtils
import com.global.playbar.R
import com.global.user.models.ISignInUserModel
import com.sylerio.audioservice.notification.SleepNotificationBuilder

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class MediaStreamInteractor(private val streamObservable: IStreamObservable,
                            private val streamMultiplexer: IStreamMultiplexer,
                            private val connectivityObservable: IConnectivityObservable,
                            private val streamProgressObservable: IStreamProgressObservable,
                            private val sleepNotificationHelper: SleepNotificationBuilder,
                            private val userModel: ISignInUserModel,
                            private val userPreferences: UserPreferences,
                            private val brandInterProcessPreferences: IBrandPreferences,
                            private val resources: IResourceProvider) {

    /**
     * Starts at false so that withLatestFrom in getSeekInfo has a value from the first progress
     * event; otherwise progress would be dropped until the first drag.
     */
    private val seekBarChangedFromUserObservable = BehaviorSubject.createDefault(false)

    /**
     * Last duration seen by getSeekInfo; it stays 0 until a progress event arrives, so user seeks
     * before then resolve to 0.
     */
    private var streamDuration: Int = 0
    private var streamCurrent: Int = 0

    /**
     * A missing status reads as STOPPED.
     */
    val streamState: StreamStatus.State
        get() = streamObservable.streamStatus?.state ?: StreamStatus.State.STOPPED

    fun onStreamStatusChanged(streamIdentifier: StreamIdentifier<*>): Observable<StreamStatus> {
        return streamObservable.onStreamStatusChanged()
                .filter { it.streamIdentifier == streamIdentifier }
                .switchMap { streamStatus ->

                    // Buffering states are emitted after a short delay
                    if (streamStatus.state == StreamStatus.State.BUFFERING) {
                        // Inside switchMap, a newer status arriving within 300 ms disposes this
                        // delayed emission, so brief buffering never reaches subscribers.
                        Observable.just(streamStatus).delay(300, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.just(streamStatus)
                    }
                }
    }

    fun getConnectivityChanged(): Observable<Boolean> = connectivityObservable.internetConnectivityWithStartObservable()

    fun play(streamIdentifier: StreamIdentifier<*>) {
        // Any paused status resumes the current stream; streamIdentifier is used only when nothing
        // is paused.
        if (streamObservable.streamStatus?.state == StreamStatus.State.PAUSED) {
            streamMultiplexer.resume()
        } else {
            streamMultiplexer.play(streamIdentifier)
        }
    }

    fun stop(canPause: Boolean) {
        if (canPause) streamMultiplexer.pause()
        else streamMultiplexer.stop()
    }

    fun seekForward() = streamMultiplexer.seekForward()

    fun seekBackward() = streamMultiplexer.seekBack()

    fun skipTrack() = streamMultiplexer.skip()

    fun playLive(brand: Brand?) {
        brand?.let {
            streamMultiplexer.playLive(it)
        }
    }

    fun hasMyRadioCompliance() = userPreferences.myRadioCompliance.get()

    fun shouldShowSignInGate() = userModel.shouldShowSignInGate()

    /**
     * An error becomes a single false, and then the stream ends.
     */
    fun isSleepTimerActive(): Observable<Boolean> = sleepNotificationHelper.isTimerActiveObservable.onErrorReturn { false }

    fun isHDActive(brand: Brand?): Observable<Boolean> {
        brand?.let {
            // A null brand, or a preference with no observable, reports HD as off.
            return brandInterProcessPreferences.getHdAudioEnabled(it).observable ?: Observable.just(false)
        }
        return Observable.just(false)
    }

    fun toggleHD(brand: Brand?) : Boolean{
        brand?.let {
            val pref = brandInterProcessPreferences.getHdAudioEnabled(it)
            // Flips the stored value and returns it as read back; a null brand changes nothing and
            // returns false.
            pref.put(!pref.get())
            return pref.get()
        }
        return false
    }

    fun getSeekInfo(hasPlayback: Boolean): Observable<SeekInfo> {
        if (!hasPlayback) return Observable.just(SeekInfo.EMPTY)
        // Each progress pair is joined with the drag flag and dropped while the flag is true, so
        // progress does not overwrite a dragged position.
        return streamProgressObservable.getStreamProgressObservable()
                .withLatestFrom(seekBarChangedFromUserObservable, BiFunction { t1: Pair<Int, Int>, t2: Boolean -> Pair(t1, t2) })
                .filter { !it.second }
                .map {
                    val (current, duration) = it.first
                    streamCurrent = current
                    streamDuration = duration
                    // Percentage is 100 / (duration / current): duration 200 and current 50 give
                    // 100 / 4 = 25; current 0 gives 100 / Infinity = 0; values above 100 are
                    // capped.
                    return@map SeekInfo(true,
                            capAt100(100 / (duration.toFloat() / current)),
                            TimeUtils.parseTimestampToTimeWithSeconds(current.toLong()),
                            TimeUtils.parseTimestampToTimeWithSeconds(duration.toLong()))
                }
                .onErrorReturn { SeekInfo.EMPTY }
    }

    fun updateSeekInfoFromUser(position: Float): Observable<SeekInfo> {

        // position is a percentage: duration 200 at position 25 gives an estimate of 50.
        val streamPositionEstimate = (streamDuration * position) / 100

        return Observable.just(SeekInfo(true,
                capAt100(position),
                TimeUtils.parseTimestampToTimeWithSeconds(streamPositionEstimate.toLong()),
                TimeUtils.parseTimestampToTimeWithSeconds(streamDuration.toLong()))
        ).doOnNext {
            // Raised only when the preview is subscribed, since doOnNext runs on emission.
            seekBarChangedFromUserObservable.onNext(true)
        }
    }

    fun updateStreamFromUser(position: Float) {
        // Clearing the flag lets getSeekInfo progress flow again; the seek target is truncated to
        // Int.
        seekBarChangedFromUserObservable.onNext(false)
        streamMultiplexer.seekTo(((streamDuration * position) / 100).toInt())
    }

    /**
     * Only PLAYING gets the playing label; BUFFERING, PAUSED and every other state show the
     * stopped one.
     */
    fun getLabelStatus(state: StreamStatus.State) = if (state == StreamStatus.State.PLAYING)
        resources.getString(R.string.expanded_playbar_label_status_playing)
    else
        resources.getString(R.string.expanded_playbar_label_status_stopped)

    private fun capAt100(position: Float) = if (position > 100) 100f else position
}
