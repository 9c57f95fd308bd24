/*
 * Handles the get-data action by pairing the latest episode with the latest expiry date. It then
 * emits a reducer holding the human-readable time left until expiry. Errors become an error
 * reducer through the factory's retry handler, and the work runs on the background scheduler with
 * results delivered on main.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.utils.time.TimeUtils
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.Date

internal class GetDataHandler(
    private val factory: EpisodeMviCoreFactory,
    private val episodeObservable: Observable<CatchUpEpisode>,
    private val expiryObservable: Observable<Date>
) : (EpisodeAction.GetDataAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(action: EpisodeAction.GetDataAction): Observable<(EpisodeState) -> EpisodeState> {
        return Observable.combineLatest<CatchUpEpisode, Date, Pair<CatchUpEpisode, Date>>(
            episodeObservable,
            expiryObservable,
            BiFunction { episode, expire -> episode to expire }
        )
            .filter { (episode, expire) ->
                episode.status == CatchUpEpisode.StatusType.PUBLISHED && expire.after(Date())
            }
            .map { (_, expire) ->
                TimeUtils.toHumanReadableDateDifference(Date(), expire)
            }
            .map { EpisodeReducers.expiryDateReducer(it) }
            .compose(factory.errorHandler.retryAndEmitValue { EpisodeReducers.errorReducer(it) })
            .subscribeOn(factory.schedulers.background)
            .observeOn(factory.schedulers.main)
    }
}
