/*
 * Turns a download action into a stream of state reducers. If the sign-in gate applies, it emits
 * one reducer that shows the gate. Otherwise each emitted item starts a download, is reported to
 * analytics and is mapped to a reducer, and errors are turned into error reducers.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.download.DownloadItemModel

import io.reactivex.Observable


internal class DownloadActionHandler(
    private val scope: EpisodeCoreCreateLambda,
    private val downloadEpisodeObservable: Observable<DownloadItemModel>
) :
    (EpisodeAction.DownloadAction) -> Observable<Function1<EpisodeState, EpisodeState>> {
    override operator fun invoke(it: EpisodeAction.DownloadAction): Observable<Function1<EpisodeState, EpisodeState>> {
        // The gate is checked when the action is handled, so a gated user never subscribes to the
        // download stream.
        return if (scope.factory.catchUpInteractor.shouldShowSignInGate())
            Observable.just(EpisodeReducers.signInGateReducer(true))
        else {
            // Work runs on the background scheduler, and reducers are delivered on the main
            // scheduler.
            downloadEpisodeObservable
                .doOnNext { downloadItemModel ->  scope.factory.catchUpInteractor.downloadEpisode(downloadItemModel) }
                .doOnNext { downloadItemModel -> scope.factory.analytics.download(scope.factory.getBrand.invoke(),  downloadItemModel.episodeDownloadItem) }
                .map(DownloadItemMapper)
                .compose(scope.factory.errorHandler.retryAndEmitValue(DownloadErrorReducerFunction(EpisodeReducers)))
                .subscribeOn(scope.factory.schedulers.background)
                .observeOn(scope.factory.schedulers.main)

        }
    }
}
