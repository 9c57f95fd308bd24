/*
 * Keeps a MyRadio playlist topped up with tracks fetched from the MyRadio API. It watches the
 * valid playlist from MyRadioParameterProvider and reacts only once the list falls below
 * MINIMUM_ACCEPTABLE_PLAYLIST_TRACK_COUNT. It then asks for the next REQUEST_TRACK_COUNT tracks
 * after the last queued track id and appends the validated result to the same playlist. There is
 * one Completable per MyRadioId, held in a map, so callers asking for the same id get the stored
 * pipeline rather than a new one.
 */
package com.global.myradio.models;

import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.guacamole.data.myradio.MyRadioApi;
import com.global.guacamole.data.myradio.request.MyRadioBasicRequestDTO;
import com.global.guacamole.data.myradio.response.MyRadioPlaylistDTO;
import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.guacamole.utils.rx2.CustomSchedulers;
import com.global.guacamole.utils.rx2.RxTransformersKt;
import com.global.myradio.injection.MyRadioId;
import com.global.myradio.injection.MyRadioParameterProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * This class's aim is to keep the MyRadioParameterProvider Playlist reasonably full of tracks.
 */
public class MyRadioKeepPlaylistReplenishedService {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioKeepPlaylistReplenishedService.class);
    /**
     * Number of tracks asked for in each playlist request.
     */
    private static final int REQUEST_TRACK_COUNT = 12;
    /**
     * Tracks above this count become the wait before fetching, in seconds. For example, 10 tracks
     * give a 2 second delay, and 5 tracks give 0.
     */
    private static final int MINIMUM_REQUIRED_PLAYLIST_TRACK_COUNT = 8;
    /**
     * Equal to the request size, so a refill starts as soon as fewer than 12 valid tracks remain.
     */
    private static final int MINIMUM_ACCEPTABLE_PLAYLIST_TRACK_COUNT = REQUEST_TRACK_COUNT;

    // id suitable for first request
    public static final int UNKNOWN_ID = 1;

    /**
     * Holds the replenishing Completable for each id, filled lazily by getKeepPlaylistReplenished.
     */
    private Map<MyRadioId, Completable> keepPlaylistReplenishedMap = new HashMap<>();

    private MyRadioSessionModel mSessionModel;
    private MyRadioStationModel mStationModel;
    private IMyRadioResponseValidator mValidator;
    private IRetryHandler mRetryHandler;
    private MyRadioParameterProvider myRadioParameterProvider;


    @Inject
    public MyRadioKeepPlaylistReplenishedService(MyRadioSessionModel sessionModel,
                                                 MyRadioStationModel stationModel,
                                                 IMyRadioResponseValidator valdator,
                                                 IRetryHandler retryHandler,
                                                 MyRadioParameterProvider myRadioParameterProvider) {

        mSessionModel = sessionModel;
        mStationModel = stationModel;
        mValidator = valdator;
        mRetryHandler = retryHandler;
        this.myRadioParameterProvider = myRadioParameterProvider;
    }

    /**
     * Builds the refill chain. Each short playlist is delayed by max(0, size - 8) seconds, then
     * mapped to its last track id, or UNKNOWN_ID when empty. switchMap drops an in-flight request
     * when a newer playlist arrives. The latest api, session id and station id are combined, and
     * the request runs on the io scheduler with connectivity and backoff retries. The response is
     * validated, and only its first result is kept per track id. The items are appended through
     * addAll. share lets subscribers use one upstream, and ignoreElements turns it into a
     * Completable.
     */
    private Completable createKeepPlaylistReplenishedCompletable(MyRadioId myRadioId) {
        return myRadioParameterProvider.getPlaylist(myRadioId).getValidPlaylistObservable()
                .filter(playlist -> playlist.size() < MINIMUM_ACCEPTABLE_PLAYLIST_TRACK_COUNT)
                .compose(RxTransformersKt.switchDelay(playlist -> Math.max(0L, playlist.size() - MINIMUM_REQUIRED_PLAYLIST_TRACK_COUNT), TimeUnit.SECONDS, CustomSchedulers.delay()))
                .map(playlist -> playlist.isEmpty() ? UNKNOWN_ID : playlist.get(playlist.size() - 1).getId())
                .switchMap(trackId -> Observable.combineLatest(myRadioParameterProvider.getApi(),
                        mSessionModel.getSessionObservable(myRadioId),
                        mStationModel.getStationIdObservable(myRadioId),
                        RequestParameters::new)
                        .switchMap(parameters -> parameters.api.playlist(parameters.stationId, trackId,
                                REQUEST_TRACK_COUNT, parameters.sessionId, new MyRadioBasicRequestDTO(parameters.sessionId)).subscribeOn(Schedulers.io())
                                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff()))
                        .flatMap(response -> mValidator.validateResponse(myRadioId, response))
                        .firstOrError()
                        .toObservable()
                )
                .map(MyRadioPlaylistDTO::getItems)
                .doOnNext(myRadioParameterProvider.getPlaylist(myRadioId)::addAll)
                .share()
                .ignoreElements();


    }


    /**
     * Bundles one combineLatest emission so the request lambda can read api, session id and
     * station id together.
     */
    private static class RequestParameters {
        RequestParameters(MyRadioApi api, String sessionId, int stationId) {
            this.api = api;
            this.sessionId = sessionId;
            this.stationId = stationId;
        }

        MyRadioApi api;
        String sessionId;
        int stationId;
    }


    /**
     * Returns the stored replenishing Completable for the id, creating it through the supplier
     * only when the map has no entry.
     */
    public Completable getKeepPlaylistReplenished(MyRadioId id) {
        return MapUtilsKt.putIfAbsent(keepPlaylistReplenishedMap, id, () -> createKeepPlaylistReplenishedCompletable(id));
    }




}
