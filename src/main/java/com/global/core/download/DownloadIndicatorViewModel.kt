/*
 * Turns each episode's download status stream into progress updates for a download indicator,
 * keeping one IndicatorItemModel per episode id. bind registers this object as the view's
 * listener, replaces any earlier model for that id and wires its streams. The view must call
 * onProgressAnimationEnd so that the next in-progress update is released. Each result goes into
 * the model's viewUpdateSubject, which passes it to the callback on the main scheduler. Each
 * result is also stored as currentState, which the stream filters read. disposeEpisode and detach
 * end the per-episode work.
 */
package com.global.core.download

import com.global.core.injection.SchedulersProvider
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class DownloadIndicatorViewModel @Inject constructor(
    private val downloadsModel: IDownloadsModel,
    private val schedulers: SchedulersProvider
) : DownloadViewListener, IDownloadIndicatorViewModel {
    private val itemModelMap: MutableMap<String, IndicatorItemModel> = mutableMapOf()

    override fun bind(
        episodeId: String,
        showType: ShowType,
        progressUpdate: (ProgressUpdate) -> Unit,
        setListener: (DownloadViewListener) -> Unit
    ) {
        setListener.invoke(this)
        // put returns the model already bound to this id, so rebinding disposes the old model
        // before the new one is wired.
        itemModelMap.put(
            episodeId,
            IndicatorItemModel(showType, schedulers) { viewUpdate -> progressUpdate.invoke(viewUpdate) }
        )?.dispose()
        itemModelMap[episodeId]?.let { initialise(episodeId, it) }
    }

    private fun initialise(episodeId: String, model: IndicatorItemModel) {
        // A missing status becomes NONE, and the stream ends once the model's disposeSubject
        // fires.
        val downloadStatusObservable = downloadsModel
            .getDownloadStatus(episodeId, model.showType)
            .takeUntil(model.disposeSubject)
            .map { it.orElse(DownloadingStatus.NONE) }

        // do not display done while the last update is still shown as downloading
        val completedObservable = downloadStatusObservable
            .filter {
                // DONE passes only when nothing is shown yet, or when the shown icon is not
                // PENDING, RUNNING or PAUSED; otherwise completion has to arrive through the
                // animation path below.
                it.downloadState != DownloadState.DONE || (it.downloadState == DownloadState.DONE && model.currentState?.let { downloadInProgress(it).not() } ?: true)
            }
            .distinctUntilChanged()

        // Each animation end starts a fresh status stream. It passes values only while the shown
        // icon is in progress, and it stops as soon as an update reaches viewUpdateSubject.
        val progressObservable = model.animationCompletedSubject.switchMap {
            downloadStatusObservable.filter {
                model.currentState?.let { downloadInProgress(it) } == true
            }.takeUntil(model.viewUpdateSubject)
        }.filter {
            it.downloadState in listOf(
                DownloadState.RUNNING,
                DownloadState.PAUSED,
                DownloadState.DONE
            )
        }

        Observable.merge(completedObservable, progressObservable).map { downloadingStatus ->
            ProgressUpdate(
                episodeId,
                downloadingStatus.downloadState,
                downloadingStatus.downloadState,
                downloadingStatus.progress,
                downloadingStatus.downloadState in listOf(DownloadState.RUNNING, DownloadState.PAUSED)
            ).apply {
                // Example: if RUNNING is shown and DONE arrives, the update has iconState RUNNING,
                // a visible circle and animate true. The next DONE then comes through the
                // animation path, with iconState DONE and animate false.
                model.currentState?.also { lastUpdate ->
                    if (downloadingStatus.downloadState == DownloadState.DONE &&
                        lastUpdate.state != DownloadState.DONE
                    ) {
                        // keep the previous icon and show the circle when the download has just completed
                        iconState = lastUpdate.state
                        circleVisible = true
                    }
                    animate = iconState in listOf(DownloadState.RUNNING, DownloadState.PAUSED)
                }
            }
        }.distinctUntilChanged().doOnNext {
            // This is stored before the update reaches viewUpdateSubject, so the filters judge
            // later statuses against it.
            model.currentState = it
        }.subscribe(model.viewUpdateSubject)
    }


    /**
     * Checks iconState rather than state, so an update that has just finished but still shows the
     * old icon counts as in progress.
     */
    private fun downloadInProgress(progressUpdate: ProgressUpdate) =
        progressUpdate.iconState in listOf(DownloadState.PAUSED, DownloadState.RUNNING, DownloadState.PENDING)

    override fun onProgressAnimationEnd(episodeId: String) {
        itemModelMap[episodeId]?.animationCompletedSubject?.onNext(Unit)
    }

    /**
     * Returns NONE when the episode is not bound or nothing has been emitted for it yet.
     */
    override fun getStateForEpisode(episodeId: String): DownloadState =
        itemModelMap[episodeId]?.currentState?.state ?: DownloadState.NONE

    override fun disposeEpisode(episodeId: String) {
        itemModelMap.remove(episodeId)?.dispose()
    }

    /**
     * Disposes every model and forgets all episodes.
     */
    override fun detach() {
        itemModelMap.forEach { it.value.dispose() }
        itemModelMap.clear()
    }

    class IndicatorItemModel(val showType: ShowType, schedulers: SchedulersProvider, updateCallback: (ProgressUpdate) -> Unit) {
        /**
         * The last update sent to the view; it is null until the first emission.
         */
        var currentState: ProgressUpdate? = null
        val viewUpdateSubject: PublishSubject<ProgressUpdate> = PublishSubject.create()
        val animationCompletedSubject: PublishSubject<Unit> = PublishSubject.create()
        val disposeSubject: PublishSubject<Unit> = PublishSubject.create()
        val subscription: Disposable = viewUpdateSubject.subscribeOn(schedulers.background).observeOn(schedulers.main)
            .subscribe { updateCallback(it) }

        fun dispose() {
            // Fires the takeUntil in initialise to end the status stream, then stops delivery to
            // the callback.
            disposeSubject.onNext(Unit)
            subscription.dispose()
        }
    }
}
