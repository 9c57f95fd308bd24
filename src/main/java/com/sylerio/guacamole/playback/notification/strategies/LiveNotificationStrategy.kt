/*
 * Builds the live-radio notification's action flags and metadata as RxJava 1 observables. Both
 * start from stream status changes: actions combine the playing state, the brand's MyRadio enabled
 * flag and whether the current track is skippable, while metadata prefers the current track and
 * falls back to the on-air episode. The fields are filled by injection, so the brand constructor
 * must run before either method is used; the no-argument constructor leaves the lateinit fields
 * unset.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.core.schedule.utils.EpisodeUtils
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.myradio.injection.MyRadioParameterProvider
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.StreamMetadata
import com.sylerio.guacamole.live.injection.LiveInjectorProvider
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import java8.util.Optional
import javax.inject.Inject
import rx.functions.Func3

class LiveNotificationStrategy() : INotificationStrategy {
    @Inject
    lateinit var brand: Brand
    @Inject
    lateinit var myRadioParameterProvider: MyRadioParameterProvider
    @Inject
    lateinit var streamObservable: IStreamObservable
    @Inject
    lateinit var tracklistObservable: ITracklistObservable
    @Inject
    lateinit var liveEpisodeObservable: ILiveEpisodeObservable
    @Inject
    lateinit var localizationModel: ILocalizationModel

    constructor(brand: Brand) : this() {
        LiveInjectorProvider.getInjector(brand).inject(this)
    }

    /**
     * Nothing is emitted until each of the three sources has produced a value; after that, any
     * change on any of them recomputes the flags.
     */
    override fun getActions(): rx.Observable<Long> {
        val isPlaying = streamObservable
                .onStreamStatusChanged1()
                .map {
                     // Only PRELOADING and STOPPED count as not playing; every other state counts
                     // as playing, so the second flag is 3 rather than 4.
                     !listOf(
                             StreamStatus.State.PRELOADING,
                             StreamStatus.State.STOPPED
                     ).contains(it.state)
                }

        // The MyRadio flag comes from an RxJava 2 source and is converted to RxJava 1 with LATEST
        // backpressure, which keeps only the newest value when the consumer falls behind.
        val isMyRadioEnabled = RxJavaInterop.toV1Observable(
                myRadioParameterProvider.getEnabledObservable(
                        brand
                ),
                BackpressureStrategy.LATEST
        )

        // A tracklist with no current track counts as not skippable.
        val isSkippable = tracklistObservable
                .tracklist
                .map { tracklist -> tracklist.currentTrack?.isSkippable ?: false }

        // Action flags: 512 play/pause, 3 stop + pause, 4 play, 32 skip to next
        return rx.Observable.combineLatest(
                isPlaying, isMyRadioEnabled, isSkippable, Func3<Boolean, Boolean, Boolean, Long>
                { isPlaying, isMyRadioEnabled, skippableTrackIsPlaying ->
                    combineActions(
                            512L,
                            if (isPlaying) 3L else 4L,
                            if (isMyRadioEnabled) {
                                // Skip (32) is offered only when MyRadio is enabled and the track
                                // is skippable; otherwise 0 is passed. Example: playing, MyRadio
                                // on and a skippable track give combineActions(512, 3, 32).
                                if (skippableTrackIsPlaying) {
                                        32L
                                    } else 0L
                                } else 0L
                    )
                }
        )
    }

    override fun getMetadata(): rx.Observable<StreamMetadata> {
        return streamObservable.onStreamStatusChanged1()
                .switchMap {
                    // switchMap drops the previous tracklist subscription on each status change,
                    // so a STOPPED status at once replaces track metadata with an empty value.
                    when (it.state) {
                        StreamStatus.State.STOPPED -> rx.Observable.just(Optional.empty<StreamMetadata>())
                        else -> {
                            // Each tracklist update yields metadata for the current track, or
                            // empty if there is none. A missing title or artist becomes an empty
                            // string, and a missing thumbnail becomes IImageUrl.EMPTY.
                            tracklistObservable.tracklist.map { tracklist ->
                                Optional.ofNullable<ITrackInfo>(tracklist.currentTrack).map { track ->
                                    StreamMetadata(
                                            brand = brand,
                                            title = track.title.orEmpty(),
                                            subtitle = track.artist.orEmpty(),
                                            imageUrl = track.imageThumbnailUrl ?: IImageUrl.EMPTY,
                                            streamType =  StreamType.LIVE
                                    )
                                }
                            }
                        }
                    }
                }
                .switchMap {
                    // Present track metadata is emitted as is. When it is empty (stopped, or no
                    // current track), the on-air episode for the brand's current localization is
                    // used instead.
                    it.map {
                        rx.Observable.just(it)
                    }
                    .orElse(
                    liveEpisodeObservable.getOnAirEpisode1(localizationModel.getCurrentLocalizationId(brand))
                        .map {
                            // An episode supplies its title, a from–to string from EpisodeUtils
                            // and its image. Without an on-air episode, the metadata carries only
                            // the LIVE stream type.
                            it.map {
                                StreamMetadata(
                                        brand = brand,
                                        title = it.title,
                                        subtitle = EpisodeUtils.formatEpisodeFromTo(it),
                                        imageUrl = it.episodeImageUrl.imageUrl,
                                        streamType = StreamType.LIVE
                                )
                            }.orElse(StreamMetadata(
                                    streamType = StreamType.LIVE
                            ))

                    }
                )}
    }
}
