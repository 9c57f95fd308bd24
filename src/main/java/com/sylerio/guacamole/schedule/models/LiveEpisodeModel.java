/*
 * Turns a station's schedule into a stream of the episode on air now, one stream per station id.
 * Each schedule list from IScheduleObservable drives a timer loop in currentEpisode that re-checks
 * which episode is on air, and switchMap cancels that loop when a newer list arrives.
 * getOnAirEpisode hands the same stream to RxJava 2 callers.
 */
package com.sylerio.guacamole.schedule.models;

import com.global.catchup.api.IScheduleObservable;
import com.global.core.schedule.models.ScheduleEpisode;
import com.global.core.schedule.utils.EpisodeUtils;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.utils.DateUtils;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.guacamole.utils.rx.CustomSchedulers;
import com.global.guacamole.utils.rx.RxMappersKt;
import com.global.guacamole.utils.time.TimeProxy;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import java8.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

@Singleton
public class LiveEpisodeModel implements ILiveEpisodeObservable {

    /**
     * Per-station streams, keyed by station id; written only through getOnAirEpisode1.
     */
    private Map<Integer, Observable<Optional<ScheduleEpisode>>> mOnAirEpisodeObservableMap = new HashMap<>();
    private IScheduleObservable mScheduleObservable;

    @Inject
    LiveEpisodeModel(IScheduleObservable scheduleObservable) {
        mScheduleObservable = scheduleObservable;
    }

    @Override
    public Observable<Optional<ScheduleEpisode>> getOnAirEpisode1(int stationId) {

        // The supplier builds the stream, not this method, and the map, station id and supplier
        // all go to MapUtilsKt.putIfAbsent.
        return MapUtilsKt.putIfAbsent(
                mOnAirEpisodeObservableMap,
                stationId,
                () -> getCurrentSchedule(stationId)
                        .switchMap(schedule -> currentEpisode(schedule)));

    }

    @Override
    public io.reactivex.Observable<Optional<ScheduleEpisode>> getOnAirEpisode(int stationId) {
        return RxJavaInterop.toV2Observable(getOnAirEpisode1(stationId));
    }

    private Observable<List<ScheduleEpisode>> getCurrentSchedule(int stationId) {
        return mScheduleObservable.getSchedule(stationId,
                () -> DateUtils.getNowAdded(0L, TimeUnit.MINUTES),
                () -> DateUtils.getNowAdded(15L, TimeUnit.MINUTES));
    }

    // Re-emits the on-air episode each time the next episode in the schedule is due to start
    private Observable<Optional<ScheduleEpisode>> currentEpisode(List<ScheduleEpisode> schedule) {

        // Seeded with the current time, so the first timer waits about zero ms and the on-air
        // episode is computed at once.
        BehaviorSubject<Long> pollSubject = BehaviorSubject.create(TimeProxy.currentTimeMillis());

        // Each value pushed into pollSubject starts a timer for the gap until that time, and each
        // tick pushes the upcoming start timestamp back in if there is one. Example: a tick at
        // 10:00 with the next start at 10:30 schedules a 1,800,000 ms timer.
        return pollSubject
                .flatMap(delay -> Observable.timer(delay - TimeProxy.currentTimeMillis(), TimeUnit.MILLISECONDS,
                        CustomSchedulers.delay1()))
                .observeOn(Schedulers.computation())
                .doOnNext(t -> EpisodeUtils.findUpcomingEpisodeTimestampMs(schedule).ifPresent(pollSubject::onNext))
                .map(t -> schedule)
                .map(RxMappersKt.find(ep -> EpisodeUtils.isShowOnAirNow(ep)));
    }
}
