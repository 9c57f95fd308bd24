/*
 * Answers a play action with the stream from its StreamModelPipeline, ignoring the action's
 * contents.
 */
package com.global.catchup.views.episodedetail

import io.reactivex.Observable

internal class PlayActionHandler(
    private val play: StreamModelPipeline
) : Function1<EpisodeAction.PlayAction, Observable<(EpisodeState) -> EpisodeState>>
{
    override fun invoke(it: EpisodeAction.PlayAction) = play.invoke()
}
