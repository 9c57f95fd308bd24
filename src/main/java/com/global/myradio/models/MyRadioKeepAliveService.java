/*
 * Runs a poll loop for each station that keeps the MyRadio session alive and exchanges queued
 * messages. For each session id, it waits 5 seconds and sends the station's pending messages with
 * that session. It removes those messages once the validated response arrives, schedules the next
 * poll from the interval the server returns, and merges returned playlist messages into the
 * station playlist. A new session id replaces the whole loop, and the completable is cached and
 * shared per station.
 */
package com.global.myradio.models;

import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.guacamole.data.myradio.request.MyRadioPollRequestDTO;
import com.global.guacamole.data.myradio.types.MyRadioMessagePriority;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.guacamole.utils.rx2.CustomSchedulers;
import com.global.guacamole.utils.rx2.RxMappersKt;
import com.global.guacamole.utils.rx2.RxTransformersKt;
import com.global.myradio.injection.MyRadioId;
import com.global.myradio.injection.MyRadioParameterProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import java8.util.stream.StreamSupport;

public class MyRadioKeepAliveService
{
    /**
     * Delay before the first poll of each new session, in milliseconds.
     */
    private static final int FIRST_POLL_TIME_MS = 5000;
    private final Map<MyRadioId, Completable> keepAliveCompletableMap = new HashMap<>();
    private MyRadioParameterProvider myRadioParameterProvider;
    private MyRadioAuthenticationModel mAuthenticationModel;
    private IMyRadioResponseValidator mValidator;
    private IRetryHandler mRetryHandler;
    private MyRadioMessageModel mMessageModel;

    public MyRadioKeepAliveService(MyRadioParameterProvider myRadioParameterProvider, MyRadioAuthenticationModel authModel, IMyRadioResponseValidator validator, IRetryHandler handler, MyRadioMessageModel messageModel)
    {
        this.myRadioParameterProvider = myRadioParameterProvider;
        mAuthenticationModel = authModel;
        mValidator = validator;
        mRetryHandler = handler;
        mMessageModel = messageModel;
    }

    private Completable createKeepAliveCompletable(MyRadioId id)
    {
        // Only non-empty session ids are emitted here, so polling starts after authentication, and
        // switchMap drops the previous session's loop when the id changes.
        return mAuthenticationModel.getSessionIdObservable(id)
                .switchMap(sessionId -> {
                    // A fresh subject per session restarts the interval at FIRST_POLL_TIME_MS.
                    // Each response pushes pollAgainAfterMs into it, which starts the next timer,
                    // so a value of 30000 makes the next poll wait 30 seconds.
                    BehaviorSubject<Integer> pollTimeSubject = BehaviorSubject.createDefault(FIRST_POLL_TIME_MS);

                    // Messages are read from mMessageModel when each poll starts and removed only
                    // after a validated response, so messages queued during a request wait for the
                    // next poll; only responses that carry messages reach the playlist step.
                    return pollTimeSubject
                            .flatMap(pollTime -> Observable.timer(pollTime, TimeUnit.MILLISECONDS, CustomSchedulers.delay()))
                            .flatMap(o -> myRadioParameterProvider.getApi())
                            .switchMap(api -> Observable.fromCallable(() -> mMessageModel.get(id))
                                    .flatMap(messages ->
                                            api.poll(MyRadioPollRequestDTO.builder()
                                                    .sessionId(sessionId)
                                                    .messages(messages)
                                                    .build())
                                                    .subscribeOn(Schedulers.io())
                                                    .flatMap(responseDTO -> mValidator.validateResponse(id, responseDTO))
                                                    .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                                                    .doOnNext(res -> mMessageModel.removeAll(id, messages))
                                    )
                                    .doOnNext(response -> pollTimeSubject.onNext(response.getPollAgainAfterMs()))
                                    .map(RxMappersKt.mapToOptional(response -> response.getMessages()))
                                    .compose(RxTransformersKt.presentValues()))
                            .doOnNext(messages -> {
                                // ADDITION messages append their playlist items, and NEXTSLOT
                                // messages insert theirs at the front; all ADDITION messages are
                                // applied before the NEXTSLOT ones.
                                StreamSupport.stream(messages)
                                        .filter(message -> message.getPriority() == MyRadioMessagePriority.ADDITION)
                                        .forEach(message -> myRadioParameterProvider.getPlaylist(id).addAll(message.getData().getPlaylist().getItems()));
                                StreamSupport.stream(messages)
                                        .filter(message -> message.getPriority() == MyRadioMessagePriority.NEXTSLOT)
                                        .forEach(message -> myRadioParameterProvider.getPlaylist(id).addInFront(message.getData().getPlaylist().getItems()));
                            });
                })
                .share()
                .ignoreElements();
    }

    /**
     * Cached per station so that every caller shares one poll loop.
     */
    public Completable getKeepAlive(MyRadioId id)
    {
        return MapUtilsKt.putIfAbsent(keepAliveCompletableMap, id, () -> createKeepAliveCompletable(id));
    }
}
