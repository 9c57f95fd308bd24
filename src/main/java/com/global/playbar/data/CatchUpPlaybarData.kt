/*
 * Supplies the playbar's catch-up data: metadata, playback origin, seek-enabled controls and
 * analytics values. Metadata and playback origin follow the shared stream status feed, filtered to
 * catch-up streams, rather than the constructor's identifier. Only analyticsExtras uses the model
 * read from that identifier at construction. Metadata pairs the latest episode with connectivity,
 * so the background image URL is rebuilt whenever connectivity changes. Any error in that chain
 * ends it with PlaybarMetadata.EMPTY.
 */
package com.global.playbar.data

import com.global.core.IResourceProvider
import com.global.guacamole.brand.Brand
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.DateUtils
import com.global.playbar.R
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * [PlaybarDataInteractor] implementation for catch up streams.
 */
class CatchUpPlaybarData(streamIdentifier: StreamIdentifier<*>,
                         val brand: Brand?) : PlaybarDataInteractor, KoinComponent {

    private val streamObservable: IStreamObservable by inject()
    private val connectivityObservable: IConnectivityObservable by inject()
    private val resources: IResourceProvider by inject()

    /**
     * Read once from the constructor's identifier. Only analyticsExtras uses it, so it can differ
     * from the episode the live feeds report.
     */
    private val streamModel: CatchUpStreamModel = GenericStreamIdentifier.getModel(streamIdentifier)

    override val analyticsName: String
        get() = ANALYTICS_NAME

    /**
     * Only seeking is enabled; every other PlaybarControls value keeps its default.
     */
    override val controls: PlaybarControls = PlaybarControls(
            canSeek = true
    )

    /**
     * Each access builds a new Observable. combineLatest emits only after both the episode feed
     * and connectivity have each emitted at least once.
     */
    override val metadata: Observable<PlaybarMetadata> get() {
        return Observables.combineLatest(
                getStreamModel(),
                connectivityObservable.internetConnectivityWithStartObservable()
        ) { episode: CatchUpStreamModel, connected: Boolean -> mapToPlaybarMetadata(episode, connected) }
                .onErrorReturn { PlaybarMetadata.EMPTY }
    }

    override val playbackOrigin: Observable<AudioPlaybackOrigin> get() {
        return getStreamModel().map { it.audioPlaybackOrigin }
    }

    /**
     * An empty map is returned when brand is null. The show title comes from the constructor's
     * model, not the current stream.
     */
    override val analyticsExtras: Map<String, String> get() {
        return if (brand != null) {
            mapOf(ANALYTICS_SHOW_TITLE to streamModel.data.showTitle, ANALYTICS_BRAND to brand.title)
        } else {
            mapOf()
        }
    }

    private fun mapToPlaybarMetadata(episode: CatchUpStreamModel, connected: Boolean): PlaybarMetadata {
        return PlaybarMetadata(
                title = episode.data.title,
                subtitle = DateUtils.formatTimeRange12Hr(episode.data.startDate, episode.data.endDate),
                subtitle2 = DateUtils.formatDateWithDayOrdinalIndicator(episode.data.startDate, PLAYBAR_DATE_FORMAT),
                header = getHeaderName(),
                nowPlayingData = NowPlayingData(background = IImageUrl { loadBiggerImage(episode.data.imageUrl, connected) })
        )
    }

    /**
     * Replaces the h=300 URL parameter with a h=600 parameter to request bigger images.
     */
    private fun loadBiggerImage(image: String, connected: Boolean): String {
        // For example, a URL containing "h=300" becomes one with "h=600" while online; offline,
        // the URL is returned unchanged.
        return if (connected) image.replace("h=300", "h=600") else image
    }

    private fun getHeaderName(): String {
        val catchUpDefaultHeader = resources.getString(R.string.expanded_playbar_header_catch_up_no_brand)
        val brand = brand
        // The test is true only when brand is non-null and its title is non-empty. A null brand
        // yields null, which is not false, so the default header is used. The local copy of brand
        // lets brand.title be used without a null check.
        return if (brand?.title?.isNullOrEmpty() == false) {
            resources.getString(R.string.expanded_playbar_header_catch_up, brand.title)
        } else {
            catchUpDefaultHeader
        }
    }

    private fun getStreamModel(): Observable<CatchUpStreamModel> {
        // States for other stream types are dropped. distinctUntilChanged, keyed on the
        // identifier, suppresses repeated status updates for the same stream, so metadata is
        // remapped only when the episode changes.
        return streamObservable.onStreamStatusChanged()
                .filter { it.streamIdentifier.streamType == StreamType.CATCH_UP }
                .distinctUntilChanged { streamState -> streamState.streamIdentifier }
                .map { GenericStreamIdentifier.getModel<CatchUpStreamModel>(it.streamIdentifier) }
    }

    companion object {
        const val ANALYTICS_SHOW_TITLE = "show_title"
        const val ANALYTICS_BRAND = "brand"
        const val ANALYTICS_NAME = "catch_up"
        /**
         * Pattern for a full weekday name, the day of the month and a full month name.
         */
        const val PLAYBAR_DATE_FORMAT = "EEEE d MMMM"
        private val LOG = Logger.FACTORY.create(CatchUpPlaybarData::class.java)
    }
}
