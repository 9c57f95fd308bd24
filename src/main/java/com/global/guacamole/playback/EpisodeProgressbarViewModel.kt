/*
 * Tracks playback progress per episode as a whole-number percentage and sends it to callbacks
 * registered per episode. bind registers a callback on one shared subject, filtered by episode id,
 * then initialize builds a pipeline for that id. The pipeline merges the first stored position
 * with live progress taken while that episode's podcast stream is playing. Each value is written
 * into stateMap, which getProgressState reads, and is then pushed into the subject. All three maps
 * are keyed by episode id; disposeEpisode clears one id and detach clears every id.
 */
package com.global.guacamole.playback

import com.global.core.injection.SchedulersProvider
import com.global.guacamole.injection.scopes.ForegroundScope
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.storage.db.IEpisodePlayerModel
import com.global.guacamole.utils.data.putThenGet

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

@ForegroundScope
class EpisodeProgressbarViewModel @Inject constructor(
        private val streamProgressObservable: IStreamProgressObservable,
        private val streamObservable: IStreamObservable,
        private val episodePositionModel: IEpisodePlayerModel,
        private val schedulers: SchedulersProvider
) : IEpisodeProgressbarViewModel {

    /**
     * Shared by every bound episode; each subscriber filters by its own id. A PublishSubject does
     * not replay, so a callback only sees values emitted after its subscription is active.
     */
    private val viewUpdateSubject: PublishSubject<EpisodePositionProgress> by lazy {
        PublishSubject.create<EpisodePositionProgress>()
    }

    /**
     * Written only by the pipelines in initialize; read by getProgressState.
     */
    private val stateMap: MutableMap<String, EpisodePositionProgress> = mutableMapOf()
    /**
     * put returns the replaced Disposable, which callers dispose, so each id keeps at most one
     * entry in this map and in pipelineMap.
     */
    private val subscriptionMap: MutableMap<String, Disposable> = mutableMapOf()
    private val pipelineMap: MutableMap<String, Disposable> = mutableMapOf()

    override fun bind(episodeId: String, episodePositionProgress: (EpisodePositionProgress) -> Unit) {
        subscriptionMap.put(episodeId, viewUpdateSubject
                .filter { it.episodeId == episodeId }
                .distinctUntilChanged()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe(
                        { episodePositionProgress.invoke(it) },
                        { it.message })
        )?.dispose()
        // Called on every bind; the previous pipeline for this id is replaced and disposed.
        initialize(episodeId)
    }

    private fun initialize(episodeId: String) {
        // take(1) reads only the stored position at bind time; an empty Optional yields no initial
        // value.
        val initialProgress = episodePositionModel.getEpisodePositionObservable(episodeId).take(1)
                .filter { itPos -> itPos.isPresent }
                .map { EpisodePositionProgress(episodeId, getPercentProgress(
                        it.get().progress, it.get().duration)) }

        // Each new PLAYING status for this episode makes switchMap drop the previous progress
        // stream. Progress continues through PAUSED and ends on any other state. Ticks whose
        // duration equals PLAYER_DURATION_UNKNOWN are skipped.
        val liveProgress = streamObservable.onStreamStatusChanged()
                .filter { streamStatus -> streamStatus.state == StreamStatus.State.PLAYING }
                .map { it.streamIdentifier.id }
                .filter { it is PodcastStreamModel }
                .map { it as PodcastStreamModel }
                .filter { it.model.id == episodeId }
                .switchMap { streamModel ->
                    streamProgressObservable.getStreamProgressObservable()
                            .takeUntil(streamObservable.onStreamStatusChanged()
                                    .filter { itStatus ->
                                        itStatus.state != StreamStatus.State.PLAYING
                                                && itStatus.state != StreamStatus.State.PAUSED
                                    })
                            .distinctUntilChanged()
                            .filter { streamModel.model.id == episodeId }
                            .filter { it.second.toLong() != PLAYER_DURATION_UNKNOWN }
                            .map { getPercentProgress(it.first.toLong(), it.second.toLong()) }
                            .map { EpisodePositionProgress(streamModel.model.id, it) }
                }
        
        // distinctUntilChanged across the merge stops a live tick equal to the stored value from
        // reaching the view twice.
        pipelineMap.put(episodeId, Observable.merge(initialProgress, liveProgress)
                .distinctUntilChanged()
                .map { episodePositionProgress ->
                    stateMap.putThenGet(episodePositionProgress.episodeId, episodePositionProgress)}
                .subscribe(
                        { viewUpdateSubject.onNext(it) },
                        { it.message })
        )?.dispose()
    }

    /**
     * Uses float division, so it does not truncate: 30 of 120 gives 0.25 * 100 = 25, and 1 of 3
     * gives 33.33, which rounds to 33.
     */
    private fun getPercentProgress(progress: Long, duration: Long): Int {
        return Math.round(progress / duration.toFloat() * 100)
    }

    /**
     * Returns 0 until a pipeline has emitted for this id, and again after disposeEpisode or
     * detach.
     */
    override fun getProgressState(episodeId: String): Int = stateMap[episodeId]?.progress ?: 0

    /**
     * A later bind for the same id rebuilds the callback and the pipeline from scratch.
     */
    override fun disposeEpisode(episodeId: String) {
        subscriptionMap.remove(episodeId)?.dispose()
        pipelineMap.remove(episodeId)?.dispose()
        stateMap.remove(episodeId)
    }

    /**
     * Disposes the callbacks and pipelines for every bound episode and drops all cached progress.
     */
    override fun detach() {
        subscriptionMap.forEach {
            it.value.dispose()
        }
        subscriptionMap.clear()
        pipelineMap.forEach {
            it.value.dispose()
        }
        pipelineMap.clear()
        stateMap.clear()
    }

    companion object {
        /**
         * Live updates whose duration equals this value are dropped before a percentage is
         * computed.
         */
        private const val PLAYER_DURATION_UNKNOWN: Long = 1
    }
}
