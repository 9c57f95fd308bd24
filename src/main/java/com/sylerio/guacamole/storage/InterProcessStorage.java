/*
 * Tray preferences store, shared across processes, that also exposes keys as RxJava 2 streams.
 * Change events from Tray's listener go into a PublishSubject. One shared stream registers that
 * listener on first subscription, unregisters it when the last subscriber disposes, and starts
 * with a snapshot of all items. Each getXObservable re-reads its key on every event.
 */
package com.sylerio.guacamole.storage;

import android.content.Context;

import com.global.guacamole.storage.IInterProcessStorage;
import com.global.guacamole.types.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collection;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.OnTrayPreferenceChangeListener;
import net.grandcentrix.tray.core.TrayItem;

public class InterProcessStorage extends TrayPreferences implements IInterProcessStorage {

    private static final Logger LOG = Logger.FACTORY.create(InterProcessStorage.class);

    /**
     * Set by reg to record the stack at subscription time, so a failure in unreg can log where the
     * subscription began.
     */
    private Exception mSubscribeStackTrace;
    private final PublishSubject<Collection<TrayItem>> mPreferencesChangedSubject;
    private final Observable<Collection<TrayItem>> mPreferencesChangedObservable;
    private final OnTrayPreferenceChangeListener mOnTrayPreferenceChangeListener;

    public InterProcessStorage(Context context, String authority) {
        super(context, authority, 1);
        mPreferencesChangedSubject = PublishSubject.create();
        mOnTrayPreferenceChangeListener = mPreferencesChangedSubject::onNext;
        // share() makes reg and unreg run once per shared connection, not once per subscriber.
        // getAll() runs here only once, so every subscriber first gets the items as they were at
        // construction.
        mPreferencesChangedObservable = mPreferencesChangedSubject
                .doOnSubscribe(this::reg)
                .doOnDispose(this::unreg)
                .share()
                .startWith(getAll());
    }

    private void reg(Disposable disposable) {
        mSubscribeStackTrace = new Exception("InterProcessStorage dispose fault. Original subscription stack follows:");
        registerOnTrayPreferenceChangeListener(mOnTrayPreferenceChangeListener);
    }

    private void unreg() throws Exception {
        try {
            unregisterOnTrayPreferenceChangeListener(mOnTrayPreferenceChangeListener);
        } catch (NullPointerException e) {
            LOG.e(mSubscribeStackTrace.toString());
        }
    }

    @Override
    public Observable<Boolean> getBooleanObservable(String key, boolean defaultValue) {
        // A change event for any key triggers a fresh read, so equal values can repeat; the
        // startWith snapshot gives an immediate first value.
        return mPreferencesChangedObservable
                .flatMap(ignored -> Observable.just(getBoolean(key, defaultValue)));
    }

    @Override
    public Observable<Integer> getIntegerObservable(String key, int defaultValue) {
        return mPreferencesChangedObservable
                .flatMap(ignored -> Observable.just(getInt(key, defaultValue)));
    }

    @Override
    public Observable<String> getStringObservable(String key, String defaultValue) {
        return mPreferencesChangedObservable
                .flatMap(ignored -> Observable.just(getString(key, defaultValue)));
    }
}
