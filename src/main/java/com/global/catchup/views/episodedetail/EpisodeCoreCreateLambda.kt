/*
 * Wires the episode detail MVI core: invoke loads one episode stream by href and derives from it
 * the streams for availability, expiry, file size, download status, subscription and playing
 * state. It then registers each intent resolver and adds processors that react to the matching
 * action type. Most processors are handed only the derived streams they render, so they share the
 * episode subscription through replay(1).refCount() while any of them is subscribed. Each
 * processor filters the action stream by type and switches to the newest action.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.mapToStreamModel
import io.reactivex.Observable

// Builds the shared episode streams and registers the intent resolvers and action processors of the episode core.
class EpisodeCoreCreateLambda(val factory: EpisodeMviCoreFactory) : (MviCore<EpisodeState, EpisodeIntent, EpisodeAction>) -> Unit {
    override fun invoke(proc: MviCore<EpisodeState, EpisodeIntent, EpisodeAction>) {
        // replay(1).refCount() lets every stream below share one upstream subscription and gives
        // late subscribers the latest episode, so the autoplay side effect in doOnNext runs once
        // per emitted episode rather than once per subscriber.
        val episodeObservable = factory.catchUpInteractor.getEpisodeObservable(factory.getHref()).toObservable()
            .doOnNext(AutoplayConsumer(factory))
            .replay(1)
            .refCount()

        // With an empty show id the check waits for the loaded episode and uses its showId;
        // flatMap keeps every inner subscription, so each new episode adds another isSubscribed
        // stream instead of replacing the last.
        val subscribedObservable: Observable<Boolean> =
            if (factory.getShowId().isEmpty()) {
                episodeObservable.flatMap { p -> factory.catchUpInteractor.isSubscribed(p.showId) }
            } else {
                factory.catchUpInteractor.isSubscribed(factory.getShowId())
            }

        // Only episodes with a file URL reach the file size stream; switchMap drops the work for an
        // earlier episode when a newer one arrives.
        val fileSizeObservable =
            episodeObservable.filter(HasFileUrlPredicate)
                .switchMap(EpisodeSizeMapper(factory))

        val expiryObservable =
            episodeObservable.map(ExpiryDateMapper)

        // Derived from the expiry value, so it emits once per episode, after that episode's expiry
        // date is mapped.
        val hasExpiredObservable =
            expiryObservable.map(HasExpiredMapper)

        // combineLatest stays silent until both the episode and its expired flag have emitted,
        // then re-emits whenever either changes.
        val episodeAvailabilityObservable: Observable<Boolean> =
            Observable.combineLatest(episodeObservable, hasExpiredObservable, EpisodeAvailabilityCombiner)

        // The brand's localization details are fetched once as a Single; flatMapObservable then
        // passes the mapped station name to the combiner along with the episode and file size
        // streams.
        val canDownloadObservable =
            factory.localizationModel.getDetails(factory.getBrand()).map(StationNameMapper)
                .flatMapObservable(DownloadItemCombiner(factory, episodeObservable, fileSizeObservable))

        // Keeps only catch-up streams that are playing or buffering and emits their model id;
        // pausing or other stream types emit nothing, so the last id stays in the combination
        // below.
        val currentEpisodeObservable =
            factory.catchUpInteractor.onStreamStatusChanged()
                .filter { it.state in listOf(StreamStatus.State.PLAYING, StreamStatus.State.BUFFERING) }
                .map { it.streamIdentifier.id }
                .filter { it is CatchUpStreamModel }
                .map { it as CatchUpStreamModel }
                .map { it.model.id }

        // True only when the episode is available and its id equals the playing id. For example,
        // playing "a" with episode "a" but unavailable gives false. No value appears until some
        // catch-up stream has played or buffered.
        val isPlayingObservable =
            Observable.combineLatest(currentEpisodeObservable, episodeObservable, episodeAvailabilityObservable, { playingEpisodeId: String, episode: CatchUpEpisode, isEnabled: Boolean -> isEnabled && playingEpisodeId == episode.id })

        // Pairs the current connectivity with the per-episode download status; switchMap ties that
        // stream to the latest episode.
        val downloadStatusObservable =
            Observable.combineLatest(
                factory.connectivityManagerWrapper.getConnectivityManagerObservable(),
                episodeObservable.switchMap(CatchUpEpisodeConnectivityMapper(factory)),
                ConnectivityStatusSelector
            )

        // Plays the downloaded file when there is one, otherwise the remote stream
        val localEpisodeModelObservable =
            episodeObservable.map { it.mapToStreamModel(factory.getBrand()) }
                .flatMapSingle { streamModel ->
                    factory.catchUpInteractor.getDownloadedEpisodeUrl(streamModel.model.id)
                        .map { downloadedUrl ->
                            streamModel.copy(
                                model = streamModel.model.copy(playUrl = downloadedUrl),
                                playbackOrigin = AudioPlaybackOrigin.LOCAL
                            )
                        }
                        .onErrorReturn { streamModel }
                }

        // One pipeline serves both autoplay and the play action, so both start from the same
        // local-or-remote stream model.
        val play = StreamModelPipeline(factory, localEpisodeModelObservable)

        // Resolvers turn intents into actions; the ten processors below all react to the same
        // GetDataAction, each rendering its own slice of state.
        proc.registerIntentResolvers(DataIntentsRegistration(proc))

        proc.processorStreamList.add(processor<EpisodeAction.GetDataAction>(EpisodeDataLambda(this, episodeObservable)))
        proc.processorStreamList.add(processor<EpisodeAction.GetDataAction>(AutoplayLambda(this, episodeAvailabilityObservable, play)))
        proc.processorStreamList.add(processor<EpisodeAction.GetDataAction>(IsPlayingLoggingLambda(this, isPlayingObservable)))
        proc.processorStreamList.add(processor<EpisodeAction.GetDataAction>(ExpiredLambda(this, hasExpiredObservable)))
        proc.processorStreamList.add(processor<EpisodeAction.GetDataAction>(IsPlayingLambda(this, isPlayingObservable)))
        proc.processorStreamList.add(processor<EpisodeAction.GetDataAction>(GetDataHandler(factory, episodeObservable, expiryObservable)))
        proc.processorStreamList.add(processor<EpisodeAction.GetDataAction>(FileSizeHandler(factory, fileSizeObservable)))
        // downloadStatusObservable is not replayed, so this processor and the next each subscribe
        // to connectivity and the per-episode download mapping separately.
        proc.processorStreamList.add(processor<EpisodeAction.GetDataAction>(UnmeteredNetworkPipeline(factory, downloadStatusObservable)))
        proc.processorStreamList.add(processor<EpisodeAction.GetDataAction>(DownloadStatusPipeline(factory, downloadStatusObservable)))
        proc.processorStreamList.add(processor<EpisodeAction.GetDataAction>(SubscribedPipeline(factory, subscribedObservable)))

        proc.registerIntentResolvers(PlayIntentBinding(proc))
        proc.processorStreamList.add(processor<EpisodeAction.PlayAction>(PlayActionHandler(play)))

        proc.registerIntentResolvers(DeleteIntentBinding(proc))
        proc.processorStreamList.add(processor<EpisodeAction.DeleteAction>(DeleteActionHandler(this, episodeObservable)))

        proc.registerIntentResolvers(DownloadIntentBinding(proc))
        proc.processorStreamList.add(processor<EpisodeAction.DownloadAction>(DownloadActionHandler(this, canDownloadObservable)))

        // The station check is built from this core rather than from a stream, and is passed in
        // alongside the episode stream.
        val stationMismatch = StationMismatchMapper(this)

        proc.registerIntentResolvers(SubscribeIntentsRegistration(proc))
        // Subscribe is the only handler that also receives the station check.
        proc.processorStreamList.add(processor<EpisodeAction.SubscribeAction>(SubscribeActionHandler(factory, episodeObservable, stationMismatch)))

        proc.registerIntentResolvers(UnsubscribeClickedRegistration(proc))
        proc.processorStreamList.add(processor<EpisodeAction.UnsubscribeAction>(UnsubscribeActionHandler(factory, episodeObservable)))

        proc.registerIntentResolvers(SignInDisplayedRegistration(proc))
        // SignInDisplayedActionHandler is an object, not constructed, so it needs no shared stream
        // or factory state.
        proc.processorStreamList.add(processor<EpisodeAction.SignInDisplayedAction>(SignInDisplayedActionHandler))

        proc.registerIntentResolvers(AutodownloadsIntentLambda(proc))
        proc.processorStreamList.add(processor<EpisodeAction.AutodownloadsDialogDismissedAction>(AutodownloadsDismissLambda(this)))
    }

    // Like MviCore.applyRxProcessor: only the newest action of the type keeps emitting reducers.
    private inline fun <reified A : EpisodeAction> processor(noinline f: (A) -> Reducers): (Observable<in EpisodeAction>) -> Reducers =
        { it.ofType(A::class.java).switchMap(f) }
}

/**
 * A stream of state transformations, each applied to the current EpisodeState to produce the next
 * one.
 */
private typealias Reducers = Observable<(EpisodeState) -> EpisodeState>
