/*
 * Wraps downloadErrorReducer as a plain function, so the download stream's error handler can turn
 * any Throwable into a reducer.
 */
package com.global.catchup.views.episodedetail


internal class DownloadErrorReducerFunction(private val receiver: EpisodeReducers) :
        Function1<Throwable, Function1<EpisodeState, EpisodeState>> {
    override operator fun invoke(p1: Throwable): Function1<EpisodeState, EpisodeState> {
        return receiver.downloadErrorReducer(p1)
    }

}
