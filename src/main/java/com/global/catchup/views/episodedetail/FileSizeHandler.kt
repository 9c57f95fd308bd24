/*
 * Handles the get-data action by turning the shared file-size stream into state reducers. Each
 * size is formatted by FileUtils and wrapped in a file-size reducer. Errors become an error
 * reducer through the factory's retry handler.
 */
package com.global.catchup.views.episodedetail

import com.global.core.FileUtils
import io.reactivex.Observable

internal class FileSizeHandler(
    private val factory: EpisodeMviCoreFactory,
    private val fileSizeObservable: Observable<Long>
) : (EpisodeAction.GetDataAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(action: EpisodeAction.GetDataAction): Observable<(EpisodeState) -> EpisodeState> {
        return fileSizeObservable
            .map(FileUtils.Companion::getFileSize)
            .map(EpisodeReducers::fileSizeReducer)
            .compose(factory.errorHandler.retryAndEmitValue { EpisodeReducers.errorReducer(it) })
            .startWith(EpisodeReducers.fileSizeReducer("Determining file size…"))
            .subscribeOn(factory.schedulers.background)
            .observeOn(factory.schedulers.main)
    }
}
