/*
 * Builds the playbar state for a station stream from its stream identifier and an optional brand.
 * The metadata combines three streams: the brand's tracklist, the on-air episode as track info,
 * and the localized station tag line. With combineLatest it emits new metadata whenever any of
 * them changes, once each has emitted at least once. Controls and origin are fixed, and the
 * analytics values come from the brand and the station id. Without a brand, metadata is a single
 * empty value and the analytics extras are empty.
 */
package com.global.playbar.data

import com.global.core.IResourceProvider
import com.global.core.schedule.models.ScheduleEpisode
import com.global.core.schedule.utils.EpisodeTrackInfoFactory
import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.data.TrackInfo
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.rx2.mapOptional
import com.global.guacamole.utils.rx2.orElse
import com.global.playbar.R

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import org.koin.core.KoinComponent
import org.koin.core.inject

class MyRadioPlaybarData(
    val streamIdentifier: StreamIdentifier<*>,
    val brand: Brand?
) : PlaybarDataInteractor, KoinComponent {

    /**
     * Koin resolves these lazily on first use, so with a null brand this class never resolves any
     * of them.
     */
    private val tracklistObservables: ITracklistObservableFactory by inject()
    private val liveEpisodeObservable: ILiveEpisodeObservable by inject()
    private val episodeTrackInfoFactory: EpisodeTrackInfoFactory by inject()
    private val localizationModel: ILocalizationModel by inject()
    private val resources: IResourceProvider by inject()

    override val controls: PlaybarControls =
        PlaybarControls(
            canSkipTrack = true,
            actionType = PlaybarActionType.BACK_TO_LIVE
        )

    /**
     * Computed once at construction from the identifier, and used only as the analytics id.
     */
    private val streamId: String =
        MyRadioStreamIdentifier.getStationId(streamIdentifier).toString()

    /**
     * Each access builds a new combined stream. An error from any source is turned into one
     * PlaybarMetadata.EMPTY, after which the stream completes.
     */
    override val metadata: Observable<PlaybarMetadata>
        get() = if (brand != null) {
            Observables.combineLatest(
                getTracklistObservable(brand),
                getShowDetailsObservable(brand),
                getStationTagLineObservable(brand),
                mapToPlaybarMetadata(brand)
            )
                .onErrorReturn { PlaybarMetadata.EMPTY }
        } else {
            LOG.w("Brand is currently required for my radio playbar data.")
            Observable.just(PlaybarMetadata.EMPTY)
        }

    override val playbackOrigin: Observable<AudioPlaybackOrigin>
        get() = Observable.just(AudioPlaybackOrigin.REMOTE)

    override val analyticsName: String = ANALYTICS_NAME

    /**
     * With a brand, this holds the station id and the brand title under the two keys below.
     */
    override val analyticsExtras: Map<String, String>
        get() = if (brand != null) {
            mapOf(
                ANALYTICS_ID to streamId,
                ANALYTICS_BRAND to brand.title
            )
        } else {
            mapOf()
        }

    /**
     * Returns the combiner for combineLatest, so its parameter order must match the order of the
     * three sources in metadata. The tag line becomes the title, and the header is built from the
     * brand title.
     */
    private fun mapToPlaybarMetadata(brand: Brand): (Tracklist, ITrackInfo, String) -> PlaybarMetadata =
        { tracklist, show, tagLine ->
            PlaybarMetadata(
                title = tagLine,
                header = getHeaderName(brand.title),
                nowPlayingData = getNowPlayingData(tracklist, show)
            )
        }

    /**
     * Only a current track of type SONG shows its title, artist and image with the gradient. Any
     * other type, or no current track, falls back to the show image without the gradient. Missing
     * fields become empty strings or IImageUrl.EMPTY.
     */
    private fun getNowPlayingData(tracklist: Tracklist, show: ITrackInfo): NowPlayingData =
        if (tracklist.currentTrack?.trackType == TrackType.SONG) {
            NowPlayingData(
                title = tracklist.currentTrack?.title ?: "",
                subtitle = tracklist.currentTrack?.artist ?: "",
                background = tracklist.currentTrack?.imageUrl ?: IImageUrl.EMPTY,
                gradientVisibility = true
                )
        } else {
            NowPlayingData(
                gradientVisibility = false,
                background = show.imageUrl ?: IImageUrl.EMPTY
            )
        }

    private fun getStationTagLineObservable(brand: Brand): Observable<String> =
        localizationModel.getDetailsObservable(brand).map { it.station.tagLine }

    /**
     * Looks up the on-air episode for the brand's current localization id. An empty result is
     * replaced by TrackInfo.EMPTY, so combineLatest still receives a value for this source.
     */
    private fun getShowDetailsObservable(brand: Brand): Observable<ITrackInfo> =
        liveEpisodeObservable.getOnAirEpisode(localizationModel.getCurrentLocalizationId(brand))
            .map(mapOptional { station: ScheduleEpisode -> episodeTrackInfoFactory.createMyRadio(station) })
            .map(orElse(TrackInfo.EMPTY))

    /**
     * The tracklist source is an RxJava 1 observable, converted here so it can be combined with
     * the RxJava 2 streams.
     */
    private fun getTracklistObservable(brand: Brand): Observable<Tracklist> =
        RxJavaInterop.toV2Observable(
            tracklistObservables.getMyRadioTracklistObservable(brand).tracklist
        )

    /**
     * Formats the header resource string with the brand title.
     */
    private fun getHeaderName(brandName: String): String =
        resources.getString(R.string.expanded_playbar_header_my_radio, brandName)

    companion object {
        private val LOG = Logger.FACTORY.create(MyRadioPlaybarData::class.java)

        // The analytics name and extras keys used above.
        const val ANALYTICS_NAME = "myradio"
        const val ANALYTICS_ID = "my_radio_id"
        const val ANALYTICS_BRAND = "brand"
    }
}
