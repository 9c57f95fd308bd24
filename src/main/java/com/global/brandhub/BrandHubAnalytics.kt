/*
 * Logs brand hub and live video analytics events through an AnalyticsLogger. Some methods log at
 * once from their arguments. Others return RxJava transformers over reducer functions, built with
 * afterReductionTransformer, whose callbacks get a brand hub or full screen player state and log
 * from its fields. Impl delegates AnalyticsLogger to the logger it is given, so every logEvent
 * call lands there. Each event carries a fixed name and a Bundle with keys such as "brand_id",
 * "station_id", "title" or "track_id".
 */
package com.global.brandhub

import android.os.Bundle
import com.global.brandhub.state.BrandHubItemState
import com.global.brandhub.state.LiveVideoStatus
import com.global.brandhub.video.FullScreenExoPlayerState
import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.mvi.afterReductionTransformer
import com.global.guacamole.types.Logger
import io.reactivex.ObservableTransformer

interface BrandHubAnalytics : AnalyticsLogger {

    /**
     * The transformer types carry reducer functions that map a state to a new state.
     */
    fun playRadioButtonTapped(stationId: Int): ObservableTransformer<(BrandHubItemState) -> BrandHubItemState, (BrandHubItemState) -> BrandHubItemState>

    fun trackInfoTapped(trackId: String)

    fun liveVideoPreviewServed(): ObservableTransformer<(BrandHubItemState) -> BrandHubItemState, (BrandHubItemState) -> BrandHubItemState>

    fun playVideoButtonTapped(): ObservableTransformer<(BrandHubItemState) -> BrandHubItemState, (BrandHubItemState) -> BrandHubItemState>

    fun liveVideoViewClosed(): ObservableTransformer<(FullScreenExoPlayerState) -> FullScreenExoPlayerState, (FullScreenExoPlayerState) -> FullScreenExoPlayerState>

    fun liveVideoViewClosedBgVersion(videoTitle:String, brandId: Int)

    fun liveVideoViewBackgrounded(videoTitle: String, brandId: Int): ObservableTransformer<(FullScreenExoPlayerState) -> FullScreenExoPlayerState, (FullScreenExoPlayerState) -> FullScreenExoPlayerState>

    /**
     * Interface delegation with by forwards logEvent and the rest of AnalyticsLogger to
     * analyticsLogger.
     */
    class Impl(private val analyticsLogger: AnalyticsLogger) :
            BrandHubAnalytics,
            AnalyticsLogger by analyticsLogger {

        // The station id is fixed when the transformer is built, while the brand id comes from
        // each state handed to the callback.
        override fun playRadioButtonTapped(stationId: Int) =
                afterReductionTransformer<BrandHubItemState> { state ->
                    val bundle = Bundle()
                    bundle.putInt("brand_id", state.brand.brandId)
                    bundle.putInt("station_id", stationId)
                    logEvent("brand_hub_play_button_tapped", bundle)
                }

        override fun trackInfoTapped(trackId: String) {
            val bundle = Bundle()
            bundle.putString("track_id", trackId)
            logEvent("brand_hub_view_track_info_did_select", bundle)
        }

        // Logs only when the video status is ACTIVE and the brand is visible; an ACTIVE status on
        // a hidden brand, or any other status, logs nothing, and the else branch just yields null.
        override fun liveVideoPreviewServed() =
                afterReductionTransformer<BrandHubItemState> { it ->
                    when (val videoData = it.videoData) {
                        is LiveVideoStatus.ACTIVE -> {
                            if (it.isBrandVisible) {
                                val bundle = Bundle()
                                bundle.putString("title", videoData.liveVideoData.title)
                                bundle.putInt("brand_id", it.brand.brandId)
                                logEvent("brand_hub_go_live_preview_served", bundle)
                            }
                        }
                        else -> null
                    }
                }

        // Same ACTIVE check as the preview event but without the visibility test, so a tap logs
        // even for a hidden brand.
        override fun playVideoButtonTapped(): ObservableTransformer<(BrandHubItemState) -> BrandHubItemState, (BrandHubItemState) -> BrandHubItemState> =
                afterReductionTransformer<BrandHubItemState> { it ->
                    when (val videoData = it.videoData) {
                        is LiveVideoStatus.ACTIVE -> {
                            val bundle = Bundle()
                            bundle.putString("title", videoData.liveVideoData.title)
                            bundle.putInt("brand_id", it.brand.brandId)
                            logEvent("brand_hub_go_live_tapped", bundle)
                        }
                        else -> null
                    }
                }

        // Shares its event name with liveVideoViewClosedBgVersion; here the title and brand come
        // from the state, and only an ACTIVE video status logs.
        override fun liveVideoViewClosed(): ObservableTransformer<(FullScreenExoPlayerState) -> FullScreenExoPlayerState, (FullScreenExoPlayerState) -> FullScreenExoPlayerState> =
                afterReductionTransformer<FullScreenExoPlayerState> { it ->
                    when (val videoData = it.videoStatus) {
                        is LiveVideoStatus.ACTIVE -> {
                            val bundle = Bundle()
                            bundle.putString("title", videoData.liveVideoData.title)
                            bundle.putInt("brand_id", it.brand.brandId)
                            logEvent("brand_hub_go_live_closed", bundle)
                        }
                        else -> null
                    }
                }

        // Logs at once from its arguments, with no state or video status check.
        override fun liveVideoViewClosedBgVersion(videoTitle: String, brandId: Int) {
            val bundle = Bundle()
            bundle.putString("title", videoTitle)
            bundle.putInt("brand_id", brandId)
            logEvent("brand_hub_go_live_closed", bundle)
        }

        // Title and brand are fixed when the transformer is built; a state whose isViewToBeClosed
        // is true logs nothing.
        override fun liveVideoViewBackgrounded(videoTitle: String, brandId: Int): ObservableTransformer<(FullScreenExoPlayerState) -> FullScreenExoPlayerState, (FullScreenExoPlayerState) -> FullScreenExoPlayerState> =
                afterReductionTransformer<FullScreenExoPlayerState> { it ->
                    if (!it.isViewToBeClosed) {
                        val bundle = Bundle()
                        bundle.putString("title", videoTitle)
                        bundle.putInt("brand_id", brandId)
                        logEvent("brand_hub_go_live_tapped_backgrounded", bundle)
                    }
                }

        companion object {
            private val LOG = Logger.FACTORY.create(BrandHubAnalytics::class.java)
        }
    }
}
