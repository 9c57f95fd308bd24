/*
 * Keeps each station's MyRadio playlist free of expired entries. The track completable waits until
 * the head track's expiry time, then requests a fresh playlist of 12 tracks starting from that
 * track, using the current API, session and station id. It validates the response, reports expired
 * items to analytics and replaces the playlist with only the unexpired items. The advert
 * completable checks every playlist item and removes all items of the advert type once an advert
 * has expired. Each completable is built once per station, cached and shared.
 */
package com.global.myradio.models;

import com.global.core.injection.SchedulersProvider;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.myradio.MyRadioApi;
import com.global.guacamole.data.myradio.request.MyRadioBasicRequestDTO;
import com.global.guacamole.data.myradio.response.MyRadioPlaylistDTO;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.guacamole.utils.rx2.RxMappersKt;
import com.global.guacamole.utils.rx2.RxTransformersKt;
import com.global.guacamole.utils.stream.StreamUtils;
import com.global.guacamole.utils.time.TimeProxy;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioId;
import com.global.myradio.injection.MyRadioParameterProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyRadioExpiryService
{
    private static final Logger LOG = Logger.FACTORY.create(MyRadioExpiryService.class);
    /**
     * Number of tracks asked for in each playlist refresh request.
     */
    private static final int REQUEST_TRACK_COUNT = 12;
    private IRetryHandler mRetryHandler;
    private MyRadioSessionModel mSessionModel;
    private MyRadioStationModel mStationModel;
    private IMyRadioResponseValidator mValidator;
    private SchedulersProvider schedulersProvider;
    private MyRadioAnalytics mAnalytics;
    private MyRadioParameterProvider myRadioParameterProvider;
    /**
     * Keyed by station so that getExpiry and getAdvertExpiry return the same Completable for a
     * station on every call.
     */
    private Map<MyRadioId, Completable> expiryCache = new HashMap<>();
    private Map<MyRadioId, Completable> advertExpiryCache = new HashMap<>();

    public MyRadioExpiryService(IRetryHandler retryHandler,
                                MyRadioSessionModel sessionModel,
                                MyRadioStationModel stationModel,
                                IMyRadioResponseValidator validator,
                                SchedulersProvider schedulersProvider,
                                MyRadioParameterProvider myRadioParameterProvider,
                                MyRadioAnalytics analytics)
    {
        mRetryHandler = retryHandler;
        mSessionModel = sessionModel;
        mStationModel = stationModel;
        mValidator = validator;
        this.schedulersProvider = schedulersProvider;
        this.myRadioParameterProvider = myRadioParameterProvider;
        mAnalytics = analytics;
    }

    private Completable createExpiryCompletable(MyRadioId id)
    {
        LOG.d("DIG-2876: createExpiryCompletable(" + id + ")");

        // The brand is read once, when the completable is built, and reused for every expiry
        // analytics event.
        Brand brand =  myRadioParameterProvider.getMyRadioParameters().getBrand();
        // Only the playlist head is considered, and only when it is not an advert; its remaining
        // time from getExpiryDurationMs is handed to switchDelay as a delay in milliseconds on the
        // background scheduler.
        return myRadioParameterProvider.getPlaylist(id).getPlaylistObservable()
                .filter(list -> list.size() > 0)
                .map(list -> list.get(0))
                .filter(audioTrack -> audioTrack.getType() != TrackType.ADVERT)
                .doOnNext(this::logExpiryDurationMs)
                .compose(RxTransformersKt.switchDelay(this::getExpiryDurationMs, TimeUnit.MILLISECONDS, schedulersProvider.getBackground()))
                .map(MyRadioTrackDTO::getId)
                .switchMap(trackId ->
                        Observable.combineLatest(
                                myRadioParameterProvider.getApi(),
                                mSessionModel.getSessionObservable(id),
                                mStationModel.getStationIdObservable(id),
                                RequestParameters::new)
                                .switchMap(parameters -> {
                                    // Each request uses the latest API, session and station id,
                                    // and failures are retried with connectivity-aware backoff. If
                                    // the validator emits nothing for a response, firstOrError
                                    // keeps waiting, and a new session emission makes
                                    // combineLatest issue another request.
                                    return parameters.api.playlist(parameters.stationId, trackId, REQUEST_TRACK_COUNT, parameters.sessionId, new MyRadioBasicRequestDTO(parameters.sessionId))
                                            .subscribeOn(schedulersProvider.getBackground())
                                            .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff());
                                })
                                .flatMap(response -> mValidator.validateResponse(id, response))
                                .firstOrError()
                                .toObservable()
                )
                .map(MyRadioPlaylistDTO::getItems)
                .doOnNext(tracks -> StreamUtils.stream(tracks)
                        .filter(it -> getExpiryDurationMs(it) <= 0)
                        .forEach(mRadioTrackRestDTO -> mAnalytics.trackExpired(mRadioTrackRestDTO.getPlaylistId(), brand, mRadioTrackRestDTO.getTrackId(), mRadioTrackRestDTO.getTitle(), mRadioTrackRestDTO.getArtist()))
                )
                .map(RxMappersKt.filter(it -> getExpiryDurationMs(it) > 0L))
                .doOnNext(myRadioParameterProvider.getPlaylist(id)::setAll)
                // Operators after this point will be executed only once
                .share()
                // Return completable
                .ignoreElements();
    }

    /**
     * Unlike the track path, every item is checked, and only when the playlist emits, since there
     * is no timer here. An advert counts as expired only when its remaining time is below zero, so
     * one expiring exactly now is kept.
     */
    private Completable createAdvertExpiryCompletable(MyRadioId id)
    {
        LOG.d("DIG-2876: createAdvertExpiryCompletable(" + myRadioParameterProvider.getId() + ")");
        return myRadioParameterProvider.getPlaylist(id).getPlaylistObservable()
                .filter(list -> list.size() > 0)
                .concatMapIterable(list -> list)
                .filter(audioTrack -> audioTrack.getType() == TrackType.ADVERT)
                .doOnNext(this::logExpiryDurationMs)
                .filter(advert -> getExpiryDurationMs(advert) < 0L)
                .doOnNext(advert -> myRadioParameterProvider.getPlaylist(id).removeAllOfType(advert.getType()))
                // Operators after this point will be executed only once
                .share()
                // Return completable
                .ignoreElements();
    }

    /**
     * Gives the remaining lifetime in milliseconds, which is negative once the item has expired;
     * an expiry of 1,000,000 with the current time at 999,400 gives 600.
     */
    private long getExpiryDurationMs(MyRadioTrackDTO audioTrack)
    {
        return audioTrack.getExpiryMs() - TimeProxy.currentTimeMillis();
    }

    private void logExpiryDurationMs(MyRadioTrackDTO audioTrack)
    {
        long expiryDuration = getExpiryDurationMs(audioTrack);
        LOG.d(String.format("Current %s expires in %sms (~%s minutes)", audioTrack.getType().name(), expiryDuration, TimeUnit.MILLISECONDS.toMinutes(expiryDuration)));
        // Warns when the remaining time is over 30 minutes (1,800,000 ms); a value of 2,000,000 ms
        // logs about 33 minutes and triggers the warning.
        if (expiryDuration > TimeUnit.MINUTES.toMillis(30))
        {
            LOG.w("Calculated expiry duration for " + audioTrack.getTitle() + " is longer than 30 minutes.");
        }
    }

    /**
     * Returns the cached completable for the station and builds it on the first request.
     */
    public Completable getExpiry(MyRadioId id)
    {
        return MapUtilsKt.putIfAbsent(expiryCache, id, () -> createExpiryCompletable(id));
    }

    public Completable getAdvertExpiry(MyRadioId id)
    {
        return MapUtilsKt.putIfAbsent(advertExpiryCache, id, () -> createAdvertExpiryCompletable(id));
    }

    /**
     * Holds the latest API, session id and station id combined for one playlist request.
     */
    private static class RequestParameters
    {
        MyRadioApi api;
        String sessionId;
        int stationId;

        RequestParameters(MyRadioApi api, String sessionId, int stationId)
        {
            this.api = api;
            this.sessionId = sessionId;
            this.stationId = stationId;
        }
    }
}
