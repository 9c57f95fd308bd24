package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.mapToStreamModel
import com.global.core.download.DownloadingStatus
import com.global.guacamole.download.DownloadItemModel
import io.reactivex.Observable
import java.util.Date
import java8.util.Optional

// Builds the shared episode streams and registers the intent resolvers and action processors of the episode core.
class EpisodeCoreCreateLambda(val factory: EpisodeMviCoreFactory) : (MviCore<EpisodeState, EpisodeIntent, EpisodeAction>) -> Unit {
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

    // The names the body above gives its steps; each one is a split lambda class of this package.
    private val FileSizePredicate = HasFileUrlPredicate
    private val ExpiryMapper = ExpiryDateMapper
    private val IsEpisodeAvailableCombiner = EpisodeAvailabilityCombiner
    private val DownloadEpisodeMapper = StationNameMapper
    private val ConnectivityCombiner = ConnectivityStatusSelector
    private fun EpisodeObservableConsumer(c: CreateScope) = AutoplayConsumer(c.factory)
    private fun FileSizeSwitchMapper(c: CreateScope) = EpisodeSizeMapper(c.factory)
    private fun DownloadEpisodeFlatMapper(c: CreateScope, episodes: Observable<CatchUpEpisode>, sizes: Observable<Long>) =
        DownloadItemCombiner(c.factory, episodes, sizes)
    private fun CatchUpEpisodeConnectivitySwitchMapper(c: CreateScope) = CatchUpEpisodeConnectivityMapper(c.factory)

    private fun CreateStep1(c: CreateScope, models: Observable<CatchUpStreamModel>) = StreamModelPipeline(c.factory, models)
    private fun CreateStep2(core: EpisodeCore) = DataIntentsRegistration(core)
    private fun CreateStep3(c: CreateScope, episodes: Observable<CatchUpEpisode>) = EpisodeDataLambda(c, episodes)
    private fun CreateStep4(c: CreateScope, available: Observable<Boolean>, play: PlayLambda) = AutoplayLambda(c, available, play)
    private fun CreateStep5(c: CreateScope, playing: Observable<Boolean>) = IsPlayingLoggingLambda(c, playing)
    private fun CreateStep6(c: CreateScope, expired: Observable<Boolean>) = ExpiredLambda(c, expired)
    private fun CreateStep7(c: CreateScope, playing: Observable<Boolean>) = IsPlayingLambda(c, playing)
    private fun CreateStep8(c: CreateScope, episodes: Observable<CatchUpEpisode>, expiry: Observable<Date>) =
        GetDataHandler(c.factory, episodes, expiry)
    private fun CreateStep9(c: CreateScope, sizes: Observable<Long>) = FileSizeHandler(c.factory, sizes)
    private fun CreateStep10(c: CreateScope, statuses: Observable<Optional<DownloadingStatus>>) = UnmeteredNetworkPipeline(c.factory, statuses)
    private fun CreateStep11(c: CreateScope, statuses: Observable<Optional<DownloadingStatus>>) = DownloadStatusPipeline(c.factory, statuses)
    private fun CreateStep12(c: CreateScope, subscribed: Observable<Boolean>) = SubscribedPipeline(c.factory, subscribed)
    private fun CreateStep13(core: EpisodeCore) = PlayIntentBinding(core)
    private fun CreateStep14(play: PlayLambda) = PlayActionHandler(play)
    private fun CreateStep15(core: EpisodeCore) = DeleteIntentBinding(core)
    private fun CreateStep16(c: CreateScope, episodes: Observable<CatchUpEpisode>) = DeleteActionHandler(c, episodes)
    private fun CreateStep17(core: EpisodeCore) = DownloadIntentBinding(core)
    private fun CreateStep18(c: CreateScope, items: Observable<DownloadItemModel>) = DownloadActionHandler(c, items)
    private fun CreateStep19(c: CreateScope) = StationMismatchMapper(c)
    private fun CreateStep20(core: EpisodeCore) = SubscribeIntentsRegistration(core)
    private fun CreateStep21(c: CreateScope, episodes: Observable<CatchUpEpisode>, localizationCheck: StationMismatchMapper) =
        SubscribeActionHandler(c.factory, episodes, localizationCheck)
    private fun CreateStep22(core: EpisodeCore) = UnsubscribeClickedRegistration(core)
    private fun CreateStep23(c: CreateScope, episodes: Observable<CatchUpEpisode>) = UnsubscribeActionHandler(c.factory, episodes)
    private fun CreateStep24(core: EpisodeCore) = SignInDisplayedRegistration(core)
    private val CreateStep25 = SignInDisplayedActionHandler
    private fun CreateStep26(core: EpisodeCore) = AutodownloadsIntentLambda(core)
    private fun CreateStep27(c: CreateScope) = AutodownloadsDismissLambda(c)

    // Like MviCore.applyRxProcessor: only the newest action of the type keeps emitting reducers.
    private inline fun <reified A : EpisodeAction> processor(noinline f: (A) -> Reducers): (Observable<in EpisodeAction>) -> Reducers =
        { it.ofType(A::class.java).switchMap(f) }
    private fun RxProcessor1(f: (EpisodeAction.GetDataAction) -> Reducers) = processor(f)
    private fun RxProcessor2(f: (EpisodeAction.GetDataAction) -> Reducers) = processor(f)
    private fun RxProcessor3(f: (EpisodeAction.GetDataAction) -> Reducers) = processor(f)
    private fun RxProcessor4(f: (EpisodeAction.GetDataAction) -> Reducers) = processor(f)
    private fun RxProcessor5(f: (EpisodeAction.GetDataAction) -> Reducers) = processor(f)
    private fun RxProcessor6(f: (EpisodeAction.GetDataAction) -> Reducers) = processor(f)
    private fun RxProcessor7(f: (EpisodeAction.GetDataAction) -> Reducers) = processor(f)
    private fun RxProcessor8(f: (EpisodeAction.GetDataAction) -> Reducers) = processor(f)
    private fun RxProcessor9(f: (EpisodeAction.GetDataAction) -> Reducers) = processor(f)
    private fun RxProcessor10(f: (EpisodeAction.GetDataAction) -> Reducers) = processor(f)
    private fun RxProcessor11(f: (EpisodeAction.PlayAction) -> Reducers) = processor(f)
    private fun RxProcessor12(f: (EpisodeAction.DeleteAction) -> Reducers) = processor(f)
    private fun RxProcessor13(f: (EpisodeAction.DownloadAction) -> Reducers) = processor(f)
    private fun RxProcessor14(f: (EpisodeAction.SubscribeAction) -> Reducers) = processor(f)
    private fun RxProcessor15(f: (EpisodeAction.UnsubscribeAction) -> Reducers) = processor(f)
    private fun RxProcessor16(f: (EpisodeAction.SignInDisplayedAction) -> Reducers) = processor(f)
    private fun RxProcessor17(f: (EpisodeAction.AutodownloadsDialogDismissedAction) -> Reducers) = processor(f)
}

// The split lambda classes name this create lambda, and the play step, in several ways.
typealias EpisodeMviCoreFactoryCreateLambda = EpisodeCoreCreateLambda
typealias CreateScope = EpisodeCoreCreateLambda
typealias EpisodeCoreContext = EpisodeCoreCreateLambda
typealias PlayLambda = StreamModelPipeline
typealias PlayEffect = StreamModelPipeline
private typealias EpisodeCore = MviCore<EpisodeState, EpisodeIntent, EpisodeAction>
private typealias Reducers = Observable<(EpisodeState) -> EpisodeState>
