/*
 * Turns a delete action into state reducers: for each emitted episode it optionally reports a
 * cancel to analytics, deletes that episode's download, then emits a reducer that leaves state
 * unchanged.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.Observable

internal class DeleteActionHandler(
    private val context: EpisodeCoreCreateLambda,
    private val episodeObservable: Observable<CatchUpEpisode>
) : Function1<EpisodeAction.DeleteAction, Observable<(EpisodeState) -> EpisodeState>>
{
    override fun invoke(action: EpisodeAction.DeleteAction): Observable<(EpisodeState) -> EpisodeState> =
        episodeObservable.doOnNext { episode ->
            if(action.cancelled) {
                context.factory.analytics.cancel(
                    context.factory.getBrand(),
                    episode
                )
            }
            context.factory.catchUpInteractor.deleteDownload(episode.id)
        }
        .map {
            EpisodeReducers.noChangesReducer()
        }
        .onErrorReturn { EpisodeReducers.errorReducer(it) }
        .subscribeOn(context.factory.schedulers.background)
        .observeOn(context.factory.schedulers.main)
}
