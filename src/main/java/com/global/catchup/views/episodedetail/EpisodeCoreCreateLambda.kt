package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.mapToStreamModel
import io.reactivex.Observable

// Builds the shared episode streams and registers the intent resolvers and action processors of the episode core.
internal class EpisodeCoreCreateLambda(private val factory: EpisodeMviCoreFactory) : (MviCore<EpisodeState, EpisodeIntent, EpisodeAction>) -> Unit {
    override fun invoke(proc: MviCore<EpisodeState, EpisodeIntent, EpisodeAction>) {
        // The episode is fetched once and shared: replay(1) hands late subscribers the last
        // episode and refCount keeps one upstream subscription while any stream listens, so the
        // many derived streams below do not refetch.
        val episodeObservable = factory.catchUpInteractor.getEpisodeObservable(factory.getHref()).toObservable()
            .doOnNext(EpisodeObservableConsumer(this))
            .replay(1)
            .refCount()

        // With no show id supplied, the subscription state waits for the episode to learn its
        // showId; otherwise it is queried at once without waiting for the episode.
        val subscribedObservable: Observable<Boolean> =
            if (factory.getShowId().isEmpty()) {
                episodeObservable.flatMap { p -> factory.catchUpInteractor.isSubscribed(p.showId) }
            } else {
                factory.catchUpInteractor.isSubscribed(factory.getShowId())
            }

        // Only episodes passing FileSizePredicate reach the download stream; switchMap drops the
        // work for an earlier episode when a newer one arrives.
        val downloadableEpisodeObservable =
            episodeObservable.filter(FileSizePredicate)
                .switchMap(FileSizeSwitchMapper(this))

        val withExpiryMapper =
            episodeObservable.map(ExpiryMapper)

        val hasExpiredMapper =
            withExpiryMapper.map(HasExpiredMapper)

        // combineLatest emits nothing until both the episode and its expiry flag have emitted at
        // least once.
        val episodeAvailabilityObservable: Observable<Boolean> =
            Observable.combineLatest(episodeObservable, hasExpiredMapper, IsEpisodeAvailableCombiner)

        val canDownloadObservable =
            factory.localizationModel.getDetails(factory.getBrand()).map(DownloadEpisodeMapper)
                .flatMapObservable(DownloadEpisodeFlatMapper(this, episodeObservable, downloadableEpisodeObservable))

        // Only PLAYING or BUFFERING catch-up streams count as current; any other stream type or
        // state is ignored, so the last matching id stays in effect.
        val currentEpisodeObservable =
            factory.catchUpInteractor.onStreamStatusChanged()
                .filter { it.state in listOf(StreamStatus.State.PLAYING, StreamStatus.State.BUFFERING) }
                .map { it.streamIdentifier.id }
                .filter { it is CatchUpStreamModel }
                .map { it as CatchUpStreamModel }
                .map { it.model.id }

        // True only while the episode is available and its id equals the playing id; emits nothing
        // before some catch-up stream has started.
        val isPlayingObservable =
            Observable.combineLatest(currentEpisodeObservable, episodeObservable, episodeAvailabilityObservable, { playingEpisodeId: String, episode: CatchUpEpisode, isEnabled: Boolean -> isEnabled && playingEpisodeId == episode.id })

        // Pairs the current connectivity with the per-episode download stream; switchMap ties that
        // stream to the latest episode.
        val startDownloadObservable =
            Observable.combineLatest(
                factory.connectivityManagerWrapper.getConnectivityManagerObservable(),
                episodeObservable.switchMap(CatchUpEpisodeConnectivitySwitchMapper(this)),
                ConnectivityCombiner
            )

        // Plays the downloaded file when there is one, otherwise the remote stream
        val localEpisodeModelObservable =
            episodeObservable.map { mapToStreamModel(it, factory.getBrand()) }
                .flatMapSingle { streamModel ->
                    factory.catchUpInteractor.getDownloadedEpisodeUrl(streamModel.model.id)
                        .map { downloadedUrl ->
                            streamModel.copy(
                                model = streamModel.model.copy(url = downloadedUrl),
                                origin = AudioPlaybackOrigin.LOCAL
                            )
                        }
                        .onErrorReturn { streamModel }
                }

        val final_episodeObservable = episodeObservable

        val firstLoadedFunction = CreateStep1(this, localEpisodeModelObservable)

        proc.registerIntentResolvers(CreateStep2(proc))
        val episodeObservable2 = final_episodeObservable
        val loadEpisodeFunction = CreateStep3(this, episodeObservable2)

        // Each step gets the same shared episode stream, so registration order here does not cause
        // extra fetches.
        proc.processorStreamList.add(RxProcessor1(loadEpisodeFunction))

        val operator = CreateStep4(this, episodeAvailabilityObservable, firstLoadedFunction)

        proc.processorStreamList.add(RxProcessor2(operator))


        val isPlayingObservable2 = isPlayingObservable
        val resetPlayHeadPositionObservableFunction = CreateStep5(this, isPlayingObservable2)

        proc.processorStreamList.add(RxProcessor3(resetPlayHeadPositionObservableFunction))


        val episodeAvailabilityObservable2 = hasExpiredMapper
        val setEpisodeExpiredFunction = CreateStep6(this, episodeAvailabilityObservable2)

        proc.processorStreamList.add(RxProcessor4(setEpisodeExpiredFunction))


        val isPlayinObservable3 = isPlayingObservable
        val isPlayingFunction = CreateStep7(this, isPlayinObservable3)

        proc.processorStreamList.add(RxProcessor5(isPlayingFunction))


        val resetAudioPlayerFunction = CreateStep8(this, episodeObservable, withExpiryMapper)

        proc.processorStreamList.add(RxProcessor6(resetAudioPlayerFunction))


        val episodeObservable4 = downloadableEpisodeObservable
        val subscribeToStartDownloadFunction = CreateStep9(this, episodeObservable4)

        proc.processorStreamList.add(RxProcessor7(subscribeToStartDownloadFunction))


        val startDownloadObservable2 = startDownloadObservable
        val subscribeToCancelDownloadFunction = CreateStep10(this, startDownloadObservable2)

        proc.processorStreamList.add(RxProcessor8(subscribeToCancelDownloadFunction))


        val startDownloadObservable3 = startDownloadObservable
        val subscribeToOnDeleteDownloadFunction = CreateStep11(this, startDownloadObservable3)

        proc.processorStreamList.add(RxProcessor9(subscribeToOnDeleteDownloadFunction))

        val subscribedObservable2 = subscribedObservable
        val calculateObjectFromResponseFunction = CreateStep12(this, subscribedObservable2)

        proc.processorStreamList.add(RxProcessor10(calculateObjectFromResponseFunction))


        val value = CreateStep13(proc)

        proc.registerIntentResolvers(value)

        val firstLoadedFunction2 = firstLoadedFunction
        val hasLoadedEpisodeFunction = CreateStep14(firstLoadedFunction2)

        proc.processorStreamList.add(RxProcessor11(hasLoadedEpisodeFunction))


        val value2 = CreateStep15(proc)

        proc.registerIntentResolvers(value2)


        val episodeObservable6 = episodeObservable
        val calculateObjectFromResponseFunction2 = CreateStep16(this, episodeObservable6)

        proc.processorStreamList.add(RxProcessor12(calculateObjectFromResponseFunction2))

        val value3 = CreateStep17(proc)

        proc.registerIntentResolvers(value3)

        val canDownloadObservable2 = canDownloadObservable
        val calculateObjectFromResponseFunction3 = CreateStep18(this, canDownloadObservable2)

        proc.processorStreamList.add(RxProcessor13(calculateObjectFromResponseFunction3))

        val value4 = CreateStep19(this)


        val value5 = CreateStep20(proc)

        proc.registerIntentResolvers(value5)

        val episodeObservable3 = episodeObservable
        // value4 is built from this core rather than from a stream, and is passed in alongside the
        // episode stream.
        val isPlayingFunction2 = CreateStep21(this, episodeObservable3, value4)

        proc.processorStreamList.add(RxProcessor14(isPlayingFunction2))

        val value6 = CreateStep22(proc)

        proc.registerIntentResolvers(value6)

        val episodeObservable5 = episodeObservable
        val setCanDownloadActionFunction = CreateStep23(this, episodeObservable5)

        proc.processorStreamList.add(RxProcessor15(setCanDownloadActionFunction))

        val value7 = CreateStep24(proc)

        proc.registerIntentResolvers(value7)

        // CreateStep25 is used as an object, not constructed, so it needs no shared stream or
        // factory state.
        val function = CreateStep25
        val setDownloadErrorActionFunction = RxProcessor16(function)


        proc.processorStreamList.add(setDownloadErrorActionFunction)

        val value8 = CreateStep26(proc)
        proc.registerIntentResolvers(value8)

        val showUnsubscribeActionFunction = CreateStep27(this)

        proc.processorStreamList.add(RxProcessor17(showUnsubscribeActionFunction))
    }
}
