package com.global.brandhub.api

import android.app.Application
import com.global.brandhub.lifecycle.SocketLifecycle
import com.global.brandhub.state.LiveVideoData
import com.global.brandhub.state.LiveVideoLink
import com.global.brandhub.state.LiveVideoStatus
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.nowplaying.ActionDTO
import com.global.guacamole.data.nowplaying.BrandHubItemMetadataDTO
import com.global.guacamole.data.nowplaying.LiveVideoStatusEnum
import com.global.guacamole.data.nowplaying.NowPlayingMetadata
import com.global.guacamole.data.nowplaying.OpeningMessageDTO
import com.global.guacamole.types.Logger
import com.tinder.scarlet.State
import io.reactivex.Completable
import io.reactivex.Observable

class ScarletBrandHubSocketController(
    socketFactory: SocketFactory,
    application: Application,
    socketLifecycle: SocketLifecycle
) : BrandHubSocketController {

    /**
     * replay(1).refCount() lets every station use one upstream socket subscription instead of opening
     * one each, and hands the socket to a station that joins while it is being handed out.
     */
    private val socketObservable: Observable<BrandHubSocket> by lazy {
        socketFactory.getBrandHubSocket(socketLifecycle.combineWithApplicationForegroundLifecycle()).replay(1).refCount()
    }

    /**
     * Connected states only, not opened events: Scarlet tells of the opened socket before it counts
     * itself connected, and drops a message sent in between. switchMap drops the states of a socket
     * that has been replaced.
     */
    private val connectionEstablishedObservable: Observable<State> by lazy {
        socketObservable
            .switchMap { socket ->
                socket.observeState()
                    .filter { it is State.Connected }
                    .doOnNext { LOG.d("WebSocket connected: $it") }
                    .toObservable()
            }
            .replay(1).autoConnect(0) // This caches the latest connected state over all stations
    }

    private val stationObservableMap: MutableMap<Int, Observable<BrandHubItemMetadataDTO>> =
        mutableMapOf()

    // Number of callers per station; the station is unsubscribed when it drops to zero
    private val stationCounter: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Synchronized so the counter and map updates in getMetadata do not interleave between
     * callers.
     */
    @Synchronized
    override fun observeNowPlaying(stationId: Int): Observable<NowPlayingMetadata> {
        return getMetadata(stationId)
            .map { mapNowPlayingMetadata(it) }
    }

    @Synchronized
    override fun observeLiveVideo(stationId: Int): Observable<LiveVideoStatus> {
        return getMetadata(stationId)
            .map { mapLiveVideoData(it) }
    }

    private fun getMetadata(stationId: Int): Observable<BrandHubItemMetadataDTO> {
        stationCounter[stationId] = stationCounter[stationId].orZero().inc()

        // Callers of one station share a single replayed stream. The counter above still rises on
        // every call, even when the stream is reused.
        return stationObservableMap.getOrPut(stationId) {
            // Metadata only starts once connected, and it is always read from the latest
            // socket.
            connectionEstablishedObservable
                .withLatestFrom(socketObservable) { _, nowPlayingSocket -> nowPlayingSocket }
                .switchMap { nowPlayingSocket: BrandHubSocket ->
                    nowPlayingSocket.observeMetadata()
                        .mergeWith(Completable.fromAction {
                            LOG.d("Action:Subscribe $stationId on socket ${nowPlayingSocket.hashCode()} (thread ${Thread.currentThread().id} ${Thread.currentThread().name})")
                            // A subscribe action is sent each time the socket's metadata is
                            // subscribed, once it listens: mergeWith sends after subscribing (Scarlet
                            // signals onSubscribe before it adds the listener). A reconnect gives a
                            // new connected state, which switchMap turns into a fresh subscription,
                            // so the station is resubscribed on each new connection.
                            nowPlayingSocket.sendOpeningMessage(subscribeAction(stationId))
                        })
                        .filter { it.stationId == stationId }
                }
                .replay(1).refCount()
                .doOnDispose {
                    // On dispose, the current socket is taken from the shared stream and the
                    // per-station count is lowered on it, not on the socket captured in subscribe.
                    socketObservable
                        .firstElement()
                        .subscribe { socket ->
                            val countDown = stationCounter[stationId].orZero().dec()
                            // Any count of one or less here means this was the last caller, so the
                            // server is told to unsubscribe and both maps drop the station. The
                            // next caller then builds a fresh stream.
                            if (countDown <= 0) {
                                LOG.d("Action:Unsubscribe $stationId")
                                socket.sendOpeningMessage(unsubscribeAction(stationId))
                                stationCounter.remove(stationId)
                                stationObservableMap.remove(stationId)
                            } else {
                                stationCounter[stationId] = countDown
                            }
                        }
                }
        }
    }

    internal fun mapNowPlayingMetadata(data: BrandHubItemMetadataDTO) =
        NowPlayingMetadata(data.stationId, data.currentShow, data.nowPlaying, data.previouslyPlayed, data.upNext)

    /**
     * Only an ACTIVE status with a link gives ACTIVE. A missing goLive, another status or a null
     * link all give INACTIVE, and a null title or thumbnail becomes empty.
     */
    internal fun mapLiveVideoData(data: BrandHubItemMetadataDTO): LiveVideoStatus =
        (data.goLive?.let { goLive ->
            if (goLive.status == LiveVideoStatusEnum.ACTIVE) {
                goLive.link?.let { link ->
                    LiveVideoStatus.ACTIVE(
                        LiveVideoData(
                            data.stationId,
                            goLive.title.orEmpty(),
                            mapLiveVideoLink(link),
                            goLive.thumbnailImage.orEmpty()
                        )
                    )
                }
            } else {
                null
            }
        }) ?: LiveVideoStatus.INACTIVE

    private fun mapLiveVideoLink(data: Link) =
        LiveVideoLink(data.type?.name, data.href)

    companion object {
        val LOG = Logger.FACTORY.create(ScarletBrandHubSocketController::class)

        private fun subscribeAction(stationId: Int) = OpeningMessageDTO(listOf(ActionDTO("subscribe", stationId)))
        private fun unsubscribeAction(stationId: Int) = OpeningMessageDTO(listOf(ActionDTO("unsubscribe", stationId)))
    }
}
