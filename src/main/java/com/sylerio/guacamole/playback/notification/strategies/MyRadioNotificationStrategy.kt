/*
 * Supplies MyRadio notification actions and metadata by combining stream status, the tracklist and
 * the on-air episode for the brand's current localization. Actions pair the latest playing state
 * with whether the current track can be skipped. Metadata comes from the current track while it is
 * skippable, otherwise from the on-air episode, and when no episode is on air a bare placeholder
 * is used. Every source is a lateinit field set by the brand's injector, so injection must run
 * before either method is called.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.stations.ILocalizationModel
import com.global.core.schedule.utils.EpisodeUtils
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.types.Logger
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.StreamMetadata
import com.sylerio.guacamole.injection.myradio.MyRadioInjectorProvider
import java8.util.Optional
import javax.inject.Inject
import rx.Observable
import rx.functions.Func2

class MyRadioNotificationStrategy : INotificationStrategy {

    @Inject
    lateinit var streamObservable: IStreamObservable

    @Inject
    lateinit var liveEpisodeObservable: ILiveEpisodeObservable

    @Inject
    lateinit var tracklistObservable: ITracklistObservable

    @Inject
    lateinit var localizationModel: ILocalizationModel

    /**
     * Not assigned from the constructor parameter; it takes its value only from the injector. It
     * selects the localization and tags each track and episode metadata item.
     */
    @Inject
    lateinit var brand: Brand

    constructor(brand: Brand) {
        // Fills all five lateinit fields from the injector that MyRadioInjectorProvider returns
        // for this brand.
        MyRadioInjectorProvider.getInjector(brand).inject(this)
    }

    /**
     * Performs no injection, so calling either method before the fields are set throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    /**
     * combineLatest emits nothing until both status and tracklist have emitted once, then emits
     * again whenever either changes.
     */
    override fun getActions(): Observable<Long> {
        // Only PAUSED counts as not playing, so STOPPED and PRELOADING still select 2L below.
        val isPlayingObservable = streamObservable.onStreamStatusChanged1().map { it.state != StreamStatus.State.PAUSED }
        // A tracklist with no current track counts as not skippable.
        val isSkippableObservable = tracklistObservable.tracklist.map { it.currentTrack != null && it.currentTrack.isSkippable }

        // For example, a playing stream with a skippable track gives combineActions(2L, 32L),
        // while a paused one with no track gives combineActions(4L, 0).
        return Observable.combineLatest(isPlayingObservable, isSkippableObservable, Func2 { isPlaying, trackIsSkippable ->
            combineActions(
                    // pause / play
                    if (isPlaying) 2L else 4L,
                    // skip to next
                    if (trackIsSkippable) 32L else 0
            )
        })
    }

    /**
     * Requirements:
     *  - When the current track is skippable     - Show the track's title, artist and thumbnail
     *  - Otherwise                               - Show the on-air episode's metadata
     *  - When no episode is on air               - Show a placeholder
     */
    override fun getMetadata(): Observable<StreamMetadata> =
            tracklistObservable
                    .tracklist
                    .switchMap {
                        // Yields an Optional holding track metadata, empty when there is no
                        // current track or the track is not skippable; the next switchMap branches
                        // on that.
                        Observable.just(
                                Optional.ofNullable(
                                        Optional.ofNullable<ITrackInfo>(it.currentTrack)
                                                .map {
                                                    if (it.isSkippable) {
                                                        // A missing title or artist becomes an empty string
                                                        // and a missing thumbnail becomes IImageUrl.EMPTY,
                                                        // so this branch yields no null title or subtitle.
                                                        StreamMetadata(
                                                                title = it.title.orEmpty(),
                                                                subtitle = it.artist.orEmpty(),
                                                                imageUrl = it.imageThumbnailUrl ?: IImageUrl.EMPTY,
                                                                streamType = StreamType.MYRADIO,
                                                                brand = brand
                                                        )
                                                    } else {
                                                        // Returning null from the java8 Optional map yields
                                                        // an empty Optional rather than one holding null.
                                                        null
                                                    }
                                                }
                                                .orElse(null)
                                )
                        )
                    }.switchMap {
                        // An empty value falls back to the episode metadata
                        it.map { Observable.just(it) }
                                .orElse(
                                        liveEpisodeObservable.getOnAirEpisode1(
                                                localizationModel.getCurrentLocalizationId(brand)
                                        )
                                                .map {
                                                    // The enclosing switchMap runs once per tracklist
                                                    // emission. Each new tracklist drops this episode
                                                    // subscription and reads the localization id afresh,
                                                    // and until then every on-air update produces new
                                                    // metadata.
                                                    it.map {
                                                        StreamMetadata(
                                                                title = it.title,
                                                                subtitle = EpisodeUtils.formatEpisodeFromTo(it),
                                                                imageUrl = it.episodeImageUrl.imageUrl,
                                                                streamType = StreamType.MYRADIO,
                                                                brand = brand
                                                        )
                                                    }
                                                            // MyRadio should show a placeholder in the notification center even if no episodes
                                                            // exist...
                                                            .orElse(
                                                                    StreamMetadata(
                                                                            streamType = StreamType.MYRADIO
                                                                    )
                                                            )
                                                }
                                )
                    }

    companion object {
        val LOG = Logger.FACTORY.create(MyRadioNotificationStrategy::class)

        /**
         * The brand whose MyRadio injector serves the strategy; a MyRadio stream names it directly.
         */
        fun myRadioBrand(brand: Brand): Brand = brand
    }
}
