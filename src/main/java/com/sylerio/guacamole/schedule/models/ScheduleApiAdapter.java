/*
 * Fetches schedule episodes and keeps them fresh. Each endpoint value restarts a 15-minute poll,
 * and each tick fetches the window the date providers give at that moment. The newest list is
 * replayed to late subscribers, and a subscription the adapter holds itself keeps the shared
 * stream alive between emissions.
 */
package com.sylerio.guacamole.schedule.models;

import com.global.core.schedule.models.ScheduleEpisode;
import com.global.guacamole.data.schedule.ScheduleApi;
import com.global.guacamole.data.schedule.ScheduleListDTO;
import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.rx.CustomSchedulers;
import com.global.guacamole.utils.rx.RxMappersKt;
import com.sylerio.guacamole.utils.uri.UrlParameterizer;
import com.sylerio.guacamole.utils.uri.UrlParameters;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

@Singleton
public class ScheduleApiAdapter {
    private static final Logger LOG = Logger.FACTORY.create(ScheduleApiAdapter.class);
    /**
     * Used both as the polling period and as the maximum age of the replayed list.
     */
    static final int UPDATE_INTERVAL_MINS = 15;

    @Inject
    UrlParameterizer mUrlParameterizer;

    @Inject
    ScheduleApi mScheduleApi;
    
    @Inject
    ScheduleApiAdapter() {
    }

    public Observable<List<ScheduleEpisode>> getSchedule(Observable<String> endpointObservable,
                                                         Provider<Date> fromProvider,
                                                         Provider<Date> toProvider) {
        // Holds that self-made subscription; it starts empty, so the first unsubscribe does
        // nothing.
        AtomicReference<Subscription> subscriptionReference = new AtomicReference<>(Subscriptions.empty());
        // interval(0, ...) emits the endpoint at once and then every 15 minutes. switchMap drops
        // the old poll on a new endpoint and drops an in-flight fetch on the next tick. replay(1)
        // with refCount shares one fetch chain and gives new subscribers its last list if it is
        // under 15 minutes old.
        Observable<List<ScheduleEpisode>> observable = endpointObservable
                .switchMap(endpoint -> Observable.interval(0, UPDATE_INTERVAL_MINS, TimeUnit.MINUTES, CustomSchedulers.delay1())
                        .map(index -> endpoint))
                .doOnNext(newEndpoint -> subscriptionReference.get().unsubscribe())
                .switchMap(endpoint -> getSchedule(endpoint,
                                                   fromProvider.get(),
                                                   toProvider.get()))
                .replay(1, UPDATE_INTERVAL_MINS, TimeUnit.MINUTES, CustomSchedulers.delay1())
                .refCount();
        // Each list swaps the held no-op subscription for a fresh one, so the shared stream keeps
        // a subscriber after the caller's leaves, until the next tick's doOnNext drops it; its
        // errors are ignored.
        return observable
                .doOnNext(schedule
                        -> subscriptionReference.getAndSet(observable.subscribe(Actions.empty(), Actions.empty()))
                        .unsubscribe());
    }

    /**
     * Adds from and to to the endpoint's query map and calls the API on the io scheduler, building
     * a ScheduleEpisode from each DTO item.
     */
    private Observable<List<ScheduleEpisode>> getSchedule(String endpoint, Date from, Date to) {
        UrlParameters urlParameters = mUrlParameterizer.fromUrl(endpoint);
        return mScheduleApi.getSchedule(urlParameters.getUrl(),
                new ScheduleQueryBuilder(urlParameters.getQueryMap())
                        .from(from)
                        .to(to)
                        .build())
                .subscribeOn(Schedulers.io())
                .map(ScheduleListDTO::getSchedule)
                .map(RxMappersKt.mapList(ScheduleEpisode::new));

    }
}
