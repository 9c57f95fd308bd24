/*
 * Turns playback status updates into start and stop calls on the in-audio ads coordinator.
 * Statuses from streamStatusSubject are moved to the background scheduler and split into resumed
 * and stopped streams. Resumed statuses are then split by stream type: live, podcast or playlist.
 * The mStreamWasStopped flag is shared by these chains, so PLAYING passes only once after each
 * stop. start() adds the subscriptions to the parent's disposables.
 */
package com.global.ads.inaudio

import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.corecontracts.brand.IBrandedServicesProvider
import com.global.corecontracts.playback.AudioStreamListener
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.types.Logger
import io.reactivex.Observable

interface InAudioStreamAdsManager : AudioStreamListener {

    class Impl(schedulersProvider: SchedulersProvider,
               private val inAudioStreamAdsCoordinator: InAudioStreamAdsCoordinator,
               private val brandedServicesProvider: IBrandedServicesProvider
              ) : AudioStreamListener.Impl(), InAudioStreamAdsManager {

        companion object {
            private val LOG = Logger.FACTORY.create(InAudioStreamAdsManager::class.java)
        }

        // true until a resumed stream is handled, set again on every stop
        private var mStreamWasStopped = true

        /**
         * The flag is read when each status arrives, so once a typed chain clears it, later
         * PLAYING statuses are dropped until a STOPPED one sets it again.
         */
        private val resumedStream: Observable<StreamStatus> = streamStatusSubject
            .observeOn(schedulersProvider.background)
            .filter { it.state === StreamStatus.State.PLAYING && mStreamWasStopped }

        private val stoppedStream: Observable<StreamStatus> = streamStatusSubject
            .observeOn(schedulersProvider.background)
            .filter { it.state === StreamStatus.State.STOPPED }

        private val liveResumedStreamStatus: Observable<StreamStatus> = resumedStream.filter { it.streamIdentifier.streamType === StreamType.LIVE }
        private val podcastResumedStreamStatus: Observable<StreamStatus> = resumedStream.filter { it.streamIdentifier.streamType === StreamType.PODCAST }
        private val playlistResumedStreamStatus: Observable<StreamStatus> = resumedStream.filter { it.streamIdentifier.streamType === StreamType.PLAYLIST }

        override fun start() {
            super.start()

            LOG.d("Starting stream tracking for ADS polling")

            disposables.addAll(
                // any resume on a real live stream
                liveResumedStreamStatus.doOnNext {
                    mStreamWasStopped = false
                }.map {
                    it.streamIdentifier
                }.map {
                    // The live URL comes from the services of the stream's brand, not from the
                    // status itself.
                    BrandStreamIdentifier.getBrand(it)
                }.map {
                    brandedServicesProvider.getServices(it).liveStreamUrlModel
                }.switchMap {
                    it.liveStreamUrlObservable
                }.subscribe {
                    inAudioStreamAdsCoordinator.onPlay(it)
                },
                // only resume on a podcast that has ads
                podcastResumedStreamStatus.doOnNext {
                    mStreamWasStopped = false
                }.map {
                    // These casts rely on podcast statuses carrying a GenericStreamIdentifier
                    // whose model is a PodcastStreamModel.
                    it.streamIdentifier
                }.map {
                    (it as GenericStreamIdentifier).streamModel
                }.map {
                    it as PodcastStreamModel
                }.map {
                    it.data
                }.filter {
                    it.hasAds
                }.subscribe {
                    inAudioStreamAdsCoordinator.onPlay(it.playUrl)
                },
                // any resume on a playlist
                playlistResumedStreamStatus.doOnNext {
                    mStreamWasStopped = false
                }.subscribe {
                    // no play URL is passed for playlists
                    inAudioStreamAdsCoordinator.onPlay()
                },
                // any stop
                stoppedStream.subscribe {
                    // The flag is reset before onStop, so the next PLAYING status of any of the
                    // three types counts as a resume.
                    mStreamWasStopped = true
                    inAudioStreamAdsCoordinator.onStop()
                }
            )
        }

        override fun stop() {
            // Only adds a log line to the parent's stop.
            super.stop()
            LOG.d("Stopping stream tracking for ADS polling")
        }
    }
}
