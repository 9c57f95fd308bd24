/*
 * Registers resolvers so that the download click and the retry click both yield DownloadAction,
 * which means a retry is handled just like a first download.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviIntent

internal class DownloadIntentBinding(
    private val core: MviCore<EpisodeState, EpisodeIntent, EpisodeAction>
) : Function1<MviCore.IntentsBuilder, Unit> {

    override fun invoke(builder: MviCore.IntentsBuilder) {
        // Each resolver rejects intents of any other type
        core.intentResolverMap
            .put(EpisodeIntent.DownloadClicked::class) { i: MviIntent ->
                if (i !is EpisodeIntent.DownloadClicked) {
                    throw Exception("Intent type ${i::class} is trying to be resolved with ${EpisodeIntent.DownloadClicked::class} intent resolver")
                }
                // DownloadAction is referenced, not constructed, so no per-intent data travels
                // with it.
                EpisodeAction.DownloadAction
            }

        core.intentResolverMap
            .put(EpisodeIntent.RetryClicked::class) { i: MviIntent ->
                if (i !is EpisodeIntent.RetryClicked) {
                    throw Exception("Intent type ${i::class} is trying to be resolved with ${EpisodeIntent.RetryClicked::class} intent resolver")
                }
                // Retry reuses the download action, so code downstream cannot tell the two clicks
                // apart.
                EpisodeAction.DownloadAction
            }
    }
}
