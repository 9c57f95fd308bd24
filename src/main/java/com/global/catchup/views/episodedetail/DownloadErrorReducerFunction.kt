package com.global.catchup.views.episodedetail

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to EpisodeReducers.downloadErrorReducer, so the error handler can turn any
 * download Throwable into a state reducer.
 */
internal class DownloadErrorReducerFunction(reducers: EpisodeReducers) : FunctionReferenceImpl(1, reducers, EpisodeReducers::class.java, "downloadErrorReducer", "downloadErrorReducer(Ljava/lang/Throwable;)Lkotlin/jvm/functions/Function1;", 0),
        Function1<Throwable, Function1<EpisodeState, EpisodeState>> {
    override operator fun invoke(p1: Throwable): Function1<EpisodeState, EpisodeState> {
        return (this.receiver as EpisodeReducers).downloadErrorReducer(p1)
    }

}
