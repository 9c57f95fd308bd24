/*
 * Maps each download item update to a no-change reducer, so download emissions leave episode state
 * untouched.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.download.DownloadItemModel
import io.reactivex.functions.Function

internal object DownloadItemMapper : Function<DownloadItemModel, (EpisodeState) -> EpisodeState> {
    override fun apply(it: DownloadItemModel): (EpisodeState) -> EpisodeState = EpisodeReducers.noChangesReducer()
}
