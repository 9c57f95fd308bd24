/*
 * Provides a session id stream per MyRadioId by merging the authentication model's session ids
 * with the keep-alive service's output, and holds one merged observable per id in a map.
 */
package com.global.myradio.models;

import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.myradio.injection.MyRadioId;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MyRadioSessionModel {

    private MyRadioAuthenticationModel mAuthenticationModel;
    private MyRadioKeepAliveService mKeepAliveService;

    /**
     * Holds the merged session stream for each id, filled on first request.
     */
    private final Map<MyRadioId, Observable<String>> mSessionObservableMap = new HashMap<>();

    public MyRadioSessionModel(MyRadioAuthenticationModel authenticationModel, MyRadioKeepAliveService keepAliveService) {
        mAuthenticationModel = authenticationModel;
        mKeepAliveService = keepAliveService;
    }

    private final static Logger LOG = Logger.FACTORY.create(MyRadioSessionModel.class);

    /**
     * Merging means emissions from both the authentication model and the keep-alive service reach
     * subscribers.
     */
    private Observable<String> createSessionObservable(MyRadioId myRadioId) {

        return Observable.merge(
                mAuthenticationModel.getSessionIdObservable(myRadioId),
                mKeepAliveService.getKeepAlive(myRadioId).toObservable());
    }

    /**
     * Builds the merged stream for an id through the supplier only when the map has none,
     * otherwise returns the stored one.
     */
    public Observable<String> getSessionObservable(MyRadioId myRadioId) {
        return MapUtilsKt.putIfAbsent(mSessionObservableMap, myRadioId,
                        () -> createSessionObservable(myRadioId));
    }
}
