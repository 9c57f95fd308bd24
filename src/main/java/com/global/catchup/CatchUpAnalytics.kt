/*
 * Turns catch-up user actions and playback events into named analytics events, each with a Bundle
 * of string or int parameters. Impl only builds the event names and bundles. Logging itself goes
 * through logEvent, which Kotlin delegation forwards to the wrapped analyticsLogger. Brand-related
 * events start from the bundle returned by topUpWithBrand and then add their episode fields on top
 * of it.
 */
package com.global.catchup

import android.os.Bundle
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.AnalyticsStreamType
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.download.EpisodeDownloadItem
import com.global.guacamole.playback.streams.CatchUpModel

interface CatchUpAnalytics: AnalyticsLogger {
    fun listBrandClick(id: Int)
    fun showAutodownloadToggled(showId: String, enabled: Boolean)
    fun allAutodownloadsToggled(enabled: Boolean)

    fun streamError(model: CatchUpModel)

    fun migrationSuccess()
    fun migrationError(error: String?)
    fun migrateStationNameError(error: String?)

    fun seekForward(brand: Brand)
    fun seekBackward(brand: Brand)
    fun seek(brand: Brand)

    fun download(brand: Brand, episode: EpisodeDownloadItem)
    fun cancel(brand: Brand, episode: CatchUpEpisode)
    fun onPlay(model: CatchUpModel, brand: Brand, origin: String)

    /**
     * The `by analyticsLogger` clause makes every AnalyticsLogger method on Impl, logEvent
     * included, run on the injected logger. Because of that, Impl holds no state of its own beyond
     * that reference.
     */
    class Impl(
            val analyticsLogger: AnalyticsLogger
    ) : AnalyticsLogger by analyticsLogger, CatchUpAnalytics {

        override fun listBrandClick(id: Int) {
            val bundle = Bundle().apply {
                putInt("brand_id", id)
            }
            logEvent("brand_schedule_did_select", bundle)
        }

        override fun showAutodownloadToggled(showId: String, enabled: Boolean) {
            val bundle = Bundle().apply {
                putString("show_id", showId)
                // The flag is sent as the text "on" or "off", not as a boolean, so enabled = true
                // is logged as "on". The same key and encoding are reused by the all-shows event
                // below.
                putString("auto_download_schedule_toggle_state", if (enabled) "on" else "off")
            }
            logEvent("auto_download_schedule_toggled", bundle)
        }

        override fun allAutodownloadsToggled(enabled: Boolean) {
            val bundle = Bundle().apply {
                putString("auto_download_schedule_toggle_state", if (enabled) "on" else "off")
            }
            logEvent("auto_download_all_schedule_toggled", bundle)
        }

        // This event carries only its name and has no parameter bundle.
        override fun migrationSuccess() =
                logEvent("catchup_subsync_migration_success")

        override fun migrationError(error: String?) {
            logEvent("catchup_subsync_migration_error", Bundle().apply {
                // A null error is still stored under "error_msg" as a null value, so the key is
                // always present in the bundle.
                putString("error_msg", error)
            })
        }

        override fun migrateStationNameError(error: String?) =
            logEvent("catchup_station_name_migration_failed", Bundle().apply {
                // The key here is "error", not the "error_msg" used by the subsync migration
                // event, so reports must read each event by its own key.
                putString("error", error)
            })

        override fun seekForward(brand: Brand) {
            logEvent("listen_again_seek_forward", Bundle().topUpWithBrand(brand))
        }

        override fun seekBackward(brand: Brand) {
            logEvent("listen_again_seek_backward", Bundle().topUpWithBrand(brand))
        }

        override fun seek(brand: Brand) {
            logEvent("listen_again_seek_bar_used", Bundle().topUpWithBrand(brand))
        }

        override fun download(brand: Brand, episode: EpisodeDownloadItem) {
            val bundle = Bundle().topUpWithBrand(brand).apply {
                // stream_type is fixed to the catch-up stream name for every download event.
                putString("stream_type", AnalyticsStreamType.CATCH_UP.streamName)
                putString("catch_up_show_id", episode.showId)
                putString("catch_up_show_tile", episode.showTitle)
                putString("catch_up_episode_id", episode.episodeId)
                putString("catch_up_episode_title", episode.title)
                putInt("station_id", episode.stationId)
            }
            logEvent("catchup_file_download_started", bundle)
        }

        override fun cancel(brand: Brand, episode: CatchUpEpisode) {
            val bundle = Bundle().topUpWithBrand(brand).apply {
                putString("stream_type", AnalyticsStreamType.CATCH_UP.streamName)
                // Cancellation uses the keys catch_up_show and catch_up_episode. Download and play
                // events use the _id variants for the same ids.
                putString("catch_up_show", episode.showId)
                putString("catch_up_episode", episode.id)
                putInt("station_id", episode.stationId)
            }
            logEvent("catchup_file_download_cancelled", bundle)
        }

        override fun onPlay(model: CatchUpModel, brand: Brand, origin: String) {
            val bundle = Bundle().topUpWithBrand(brand).apply {
                // The episode id is sent twice, as item_id and catch_up_episode_id. The show id is
                // likewise sent as both parent_id and catch_up_show_id.
                putString("item_id", model.id)
                putString("parent_id", model.showId)
                putString("stream_type", AnalyticsStreamType.CATCH_UP.streamName)
                putString("catch_up_show_id", model.showId)
                putString("catch_up_show_tile", model.showTitle)
                putString("catch_up_episode_id", model.id)
                putString("catch_up_episode_title", model.title)
                putInt("station_id", model.stationId)
                // The play start time is the device clock in epoch milliseconds, stored as a
                // decimal string rather than a number.
                putString("audio_started", System.currentTimeMillis().toString())
                putString("screen", origin)
            }
            logEvent("catch_up_started", bundle)
        }

        override fun streamError(model: CatchUpModel) {
            // Unlike the other stream events, this one skips topUpWithBrand and holds only fields
            // read from the model.
            logEvent("catch_up_error", Bundle().apply {
                putString("stream_type", AnalyticsStreamType.CATCH_UP.streamName)
                putString("catch_up_show_id", model.showId)
                putString("catch_up_show_tile", model.showTitle)
                putString("catch_up_episode_id", model.id)
                putString("catch_up_episode_title", model.title)
                putInt("station_id", model.stationId)
            })
        }

    }
}
