/*
 * Resolves the station id for a MyRadio session by combining station name, API, session and
 * upcoming tracks into a request, calling the stations endpoint and taking the first station of
 * the validated response. That station's playlist items, when present, are stored as phantom
 * tracks on the playlist from the parameter provider. One id observable per MyRadioId is kept in a
 * map, so repeated callers get the same stream. A BehaviorSubject remembers the last id, so later
 * subscribers get it at once without another API call.
 */
package com.global.myradio.models;

import com.global.guacamole.data.myradio.MyRadioApi;
import com.global.guacamole.data.myradio.request.MyRadioStationRequestDTO;
import com.global.guacamole.data.myradio.response.MyRadioStationsDTO;
import com.global.guacamole.data.myradio.types.MyRadioStationDTO;
import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.myradio.injection.MyRadioId;
import com.global.myradio.injection.MyRadioParameterProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

public class MyRadioStationModel {

    /**
     * Placeholder the subject holds until the first id arrives; both merge branches filter on it,
     * so subscribers never receive it.
     */
    private static final int NO_ID = Integer.MIN_VALUE;

    private static final Logger LOG = Logger.FACTORY.create(MyRadioStationModel.class);

    private MyRadioSessionModel mSessionModel;
    private IMyRadioResponseValidator mValidator;
    private UpcomingTracksTracker mUpcomingTracksTracker;
    private MyRadioParameterProvider myRadioParameterProvider;
    private final Map<MyRadioId, Observable<Integer>> mStationIdObservableMap = new HashMap<>();

    public MyRadioStationModel(
                               MyRadioSessionModel sessionModel,
                               IMyRadioResponseValidator validator,
                               UpcomingTracksTracker upcomingTracksTracker,
                               MyRadioParameterProvider myRadioParameterProvider) {
        mSessionModel = sessionModel;
        mValidator = validator;
        mUpcomingTracksTracker = upcomingTracksTracker;
        this.myRadioParameterProvider = myRadioParameterProvider;
    }

    public Observable<Integer> getStationIdObservable(final MyRadioId id) {
        return MapUtilsKt.putIfAbsent(mStationIdObservableMap, id, () -> createStationIdObservable(id));
    }

    private Observable<Integer> createStationIdObservable(final MyRadioId id) {
        // Starts at NO_ID and is updated by the doOnNext below with every id the API chain yields.
        final BehaviorSubject<Integer> subject = BehaviorSubject.createDefault(NO_ID);
        // combineLatest emits nothing until all four sources have emitted, then one request per
        // change. distinctUntilChanged compares with the Lombok equals of
        // MyRadioStationRequestData, and switchMap drops an in-flight call when newer data
        // arrives. firstOrError keeps only the first validated response, so the endpoint is used
        // once per subscription; if the sources complete first it errors with
        // NoSuchElementException.
        Observable<Integer> observable = Observable.combineLatest(
                myRadioParameterProvider.getStationName(),
                myRadioParameterProvider.getApi(),
                mSessionModel.getSessionObservable(id),
                mUpcomingTracksTracker.getUpcomingTracksObservable(
                        myRadioParameterProvider.getMyRadioParameters()
                                .getBrand()),
                MyRadioStationRequestData::new)

                .distinctUntilChanged()
                .switchMap(data -> {
                    LOG.d("DIG-2876: StationModel api call - " +
                            "stationName=" + data.stationName +
                            "; sessionId=" + data.sessionId +
                            "; upcomingTracks=" + data.upcomingTracks);
                    // Runs on the io scheduler; each response goes through the validator for this
                    // id before it counts.
                    return data.api.stations(data.stationName, new MyRadioStationRequestDTO(
                            data.sessionId, data.upcomingTracks))
                            .subscribeOn(Schedulers.io())
                            .flatMap(response -> mValidator.validateResponse(id, response));
                })
                .firstOrError()
                .toObservable()
                .map(MyRadioStationsDTO::getStations)
                .map(stations -> stations.get(0))
                .doOnNext(station -> {
                    // The playlist may be null, in which case no phantom tracks are set; an empty
                    // station list fails at get(0) and reaches subscribers as an error.
                    if (station.getPlaylist() != null) {
                        myRadioParameterProvider.getPlaylist(id).setPhantomTracks(station.getPlaylist().getItems());
                    }
                })
                .share()
                .map(MyRadioStationDTO::getId);
        // firstOrError turns the shared chain into a single id; it subscribes to the API chain
        // only when the takeWhile branch below asks for it.
        final Single<Integer> stationIdSingle = observable.doOnNext(subject::onNext).share().firstOrError();
        // Emit a known station id right away, otherwise wait for the first one from the API.
        return Observable.merge(subject.filter(stationId -> stationId != NO_ID),
                subject.takeWhile(stationId -> stationId == NO_ID).flatMapSingle(stationId ->
                        stationIdSingle));
    }

    /**
     * Equality over all four fields is what lets distinctUntilChanged skip a repeated request.
     */
    @EqualsAndHashCode
    @AllArgsConstructor
    private static class MyRadioStationRequestData {
        String stationName;
        MyRadioApi api;
        String sessionId;
        List<String> upcomingTracks;
    }
}
