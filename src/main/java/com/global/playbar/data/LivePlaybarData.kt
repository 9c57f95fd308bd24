/*
 * Supplies the playbar with the state of a live radio stream: fixed controls, analytics tags, a
 * remote playback origin and a stream of display metadata. Collaborators come from Koin through
 * lazy `inject()` delegates, so each is resolved when first read. When a brand is given,
 * construction starts a station-details subscription that sets the HD flag. Metadata joins the
 * brand's tracklist, its on-air episode (or the station tagline when none is on air) and its
 * MyRadio enabled flag into a new PlaybarMetadata whenever any of them emits. Without a brand,
 * metadata is a single empty value.
 */
package com.global.playbar.data

import com.global.core.IResourceProvider
import com.global.core.schedule.utils.EpisodeTrackInfoFactory
import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.StationDTO
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.data.TrackInfo
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.rx2.mapOptional
import com.global.myradio.injection.MyRadioParameterProvider
import com.global.playbar.R
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * `brand` drives every live feature here; when it is null, HD stays off, analytics extras are
 * empty and metadata is empty.
 */
class LivePlaybarData(
        val streamIdentifier: StreamIdentifier<*>,
        val brand: Brand?
) : PlaybarDataInteractor, KoinComponent {

    companion object {
        /**
         * Public so analytics code can read the same key and screen name that this class reports.
         */
        const val ANALYTICS_BRAND = "brand"
        const val ANALYTICS_NAME = "live_radio"

        private val LOG = Logger.FACTORY.create(LivePlaybarData::class.java)
    }

    private val tracklistObservables: ITracklistObservableFactory by inject()
    private val liveEpisodeObservable: ILiveEpisodeObservable by inject()
    private val episodeTrackInfoFactory: EpisodeTrackInfoFactory by inject()
    private val localizationModel: ILocalizationModel by inject()
    private val myRadioParameterProvider: MyRadioParameterProvider by inject()
    private val resources: IResourceProvider by inject()

    private val castContext: CastContext by inject()

    // Whether the station serves an HD stream, read as its HD setting reads it, once its details come.
    @Volatile
    private var hasHdStream = false

    /**
     * This block runs after `hasHdStream` is initialised to false, because it is declared below
     * it, so a details value emitted at once is not overwritten by that initialiser.
     */
    init {
        brand?.let { b ->
            localizationModel.getDetails(b).map { it.features.radio }.subscribe({
                // Both the HD URL and its query template must be non-empty. On an error, the
                // warning is logged and the flag stays false.
                hasHdStream = it.hdStreamUrl.isNotEmpty() && it.hdStreamQueryTemplate.isNotEmpty()
            }, { LOG.w("No station details for $b") })
        }
    }

    // Casting is offered when a device was found as the player opened. The cast state is read here,
    // on the main thread that builds this, as the Cast framework answers on no other thread.
    private val canCast = castContext.castState != CastState.NO_DEVICES_AVAILABLE

    /**
     * Read at each use, from any thread. A live stream cannot pause (LivePlayerModel), so its play
     * button stops it.
     */
    override val controls: PlaybarControls get() = PlaybarControls(
            hasLiveLabel = true,
            canCast = canCast,
            hasHD = hasHdStream,
            actionType = PlaybarActionType.SKIP
    )
    /**
     * A brand titled "Heart" gives {"brand" to "Heart"}; a null brand gives an empty map.
     */
    override val analyticsExtras
        get() = brand?.let { mapOf(ANALYTICS_BRAND to it.title) } ?: emptyMap()
    override val analyticsName = ANALYTICS_NAME

    private val streamId = LiveStreamIdentifier.getStationId(streamIdentifier).toString()

    /**
     * The no-brand string is looked up on every call, even when it is not returned.
     */
    private fun getHeaderName(brandName: String): String {
        val noTitle = resources.getString(R.string.expanded_playbar_header_live_no_brand)

        return when (brandName) {
            "" -> noTitle
            else -> resources.getString(R.string.expanded_playbar_header_live, brandName)
        }
    }

    /**
     * The factory exposes an RxJava 1 stream, which is converted here so it can join the RxJava 2
     * `combineLatest` in `metadata`.
     */
    private fun getTracklistObservable(brand: Brand): Observable<Tracklist> =
            RxJavaInterop.toV2Observable(
                    tracklistObservables.getLiveRadioTracklistObservable(brand).tracklist
            )

    // Falls back to the station's tagline when no episode is on air
    private fun getShowDetailsObservable(brand: Brand): Observable<ITrackInfo> = liveEpisodeObservable
            .getOnAirEpisode(localizationModel.getCurrentLocalizationId(brand))
            .map(mapOptional { episode -> episodeTrackInfoFactory.createLive(episode) })
            .switchMap { episode ->
                episode.map { Observable.just(it) }
                        .orElse(localizationModel.getDetailsObservable(brand)
                                .map { it.station }
                                .map(::createTrackInfoFor)
                        )
                        .replay(1).refCount()
            }

    /**
     * Its boolean becomes `skipVisibility` in the metadata, separate from whether the current
     * track itself is skippable.
     */
    private fun getMyRadioEnabledObservable(brand: Brand) =
            myRadioParameterProvider.getEnabledObservable(brand)

    /**
     * This is the fallback entry shown when no episode is on air: the tagline is the title, and
     * the artist and image URLs are empty, so the subtitle is blank.
     */
    private fun createTrackInfoFor(station: StationDTO): ITrackInfo = TrackInfo(
            StreamType.LIVE,
            title = station.tagLine,
            artist = "",
            imageThumbnailUrl = "",
            imageUrl = "",
            isSkippable = false,
            trackType = TrackType.SONG
    )

    /**
     * The headline shows the episode or tagline, and the now-playing block shows the tracklist's
     * current track. With no current track, both texts are empty and it is not skippable. The
     * background tries the track image first, then the show image, then IImageUrl.EMPTY.
     */
    private fun mapToPlaybarMetadata(
            tracklist: Tracklist,
            show: ITrackInfo,
            skipEnabled: Boolean,
            brand: Brand) = PlaybarMetadata(
            title = show.title.orEmpty(),
            subtitle = show.artist.orEmpty(),
            header = getHeaderName(brand.title),
            nowPlayingData = NowPlayingData(
                    title = tracklist.currentTrack?.title.orEmpty(),
                    subtitle = tracklist.currentTrack?.artist.orEmpty(),
                    background = (tracklist.currentTrack?.imageUrl ?: show.imageUrl) ?: IImageUrl.EMPTY,
                    isSkippable = tracklist.currentTrack?.isSkippable ?: false,
                    skipVisibility = skipEnabled,
                    gradientVisibility = true
            )
    )

    /**
     * Always a single REMOTE value, whatever the stream identifier.
     */
    override val playbackOrigin: Observable<AudioPlaybackOrigin>
        get() = Observable.just(AudioPlaybackOrigin.REMOTE)

    /**
     * Each read builds a new chain. `combineLatest` emits nothing until all three sources have
     * emitted once. Any error from them is replaced by one EMPTY value, and then the stream
     * completes.
     */
    override val metadata: Observable<PlaybarMetadata> get() = brand?.let { b ->
        Observables
                .combineLatest(
                        getTracklistObservable(b),
                        getShowDetailsObservable(b),
                        getMyRadioEnabledObservable(b)
                ) { tracklist: Tracklist, show: ITrackInfo, skipEnabled: Boolean ->
                    mapToPlaybarMetadata(tracklist, show, skipEnabled, b)
                }
                .onErrorReturn { PlaybarMetadata.EMPTY }
    } ?: run {
        // No brand means there is no station to query, so subscribers get one empty value and
        // completion.
        LOG.w("Brand is currently required for live playbar data.")
        Observable.just(PlaybarMetadata.EMPTY)
    }
}
