/*
 * Reports the device's network state and emits change events. Status queries go through a lazily
 * created, cached Optional of the system ConnectivityManager, so they fall back to defaults when
 * the service is absent. Change events come from a BehaviorSubject fed by a broadcast receiver.
 * The shared observable registers that receiver on each subscription and unregisters it only when
 * its subscription count falls back to zero. isWaitingForUnMeteredNetwork combines the stored
 * download-over-metered preference with the metered check.
 */
package com.global.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.global.guacamole.Constants;
import com.global.guacamole.storage.Preferences;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java8.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectivityManagerWrapper {
    /**
     * A BehaviorSubject replays its latest item to each new subscriber, so a late subscriber
     * immediately gets the last change signal if one was emitted.
     */
    private final BehaviorSubject<Object> mConnectivityManagerSubject;
    /**
     * Number of live subscriptions: incremented on subscribe and decremented on dispose, with the
     * receiver released only when the count reaches zero.
     */
    private int mRegisterCount;
    /**
     * null means the service has not been looked up yet; an empty Optional means it was looked up
     * and is unavailable.
     */
    private Optional<ConnectivityManager> mConnectivityManagerOptional = null;
    private Observable<Object> mConnectivityManagerObservable = null;

    Context mContext;
    Preferences preferences;

    private final BroadcastReceiver mConnectivityBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mConnectivityManagerSubject.onNext(Constants.NEXT);
        }
    };

    @Inject
    ConnectivityManagerWrapper(Context context, Preferences preferences) {
        mConnectivityManagerSubject = BehaviorSubject.create();
        mContext = context;
        this.preferences = preferences;
    }

    public boolean isActiveNetworkMetered(boolean defaultValue) {
        return getConnectivityManagerOptional()
                .map(ConnectivityManager::isActiveNetworkMetered)
                .orElse(defaultValue);
    }

    public boolean isConnected() {
       return getConnectivityManagerOptional()
                .map(ConnectivityManager::getActiveNetworkInfo)
                .map(NetworkInfo::isConnected)
                .orElse(false);
    }

    public ConnectivityStatus getStatus() {
        // With no manager, metered defaults to true but isConnected is false, so the result is
        // NO_CONNECTION. With a manager, connected and metered gives NON_WIFI, and connected and
        // unmetered gives WIFI.
        if(isActiveNetworkMetered(true) && isConnected()) {
            return ConnectivityStatus.NON_WIFI;
        } else if(!isActiveNetworkMetered(true) && isConnected()) {
            return ConnectivityStatus.WIFI;
        } else {
            return ConnectivityStatus.NO_CONNECTION;
        }
    }

    private Observable<Object> createConnectivityManagerObservable() {
        return mConnectivityManagerSubject
                .doOnSubscribe(this::register)
                .doOnDispose(this::unregister);
    }

    private Optional<ConnectivityManager> createConnectivityManager() {
        return Optional.ofNullable(
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        );
    }

    /**
     * Runs on every subscription to the observable; the counter tracks how many subscribers rely
     * on the receiver.
     */
    private void register(Disposable disposable) {
        mContext.registerReceiver(mConnectivityBroadcastReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        mRegisterCount++;
    }

    private void unregister() {
        mRegisterCount--;
        // The receiver is unregistered only when the last subscriber disposes. An
        // IllegalArgumentException from unregisterReceiver is caught and printed, so disposing
        // does not throw.
        if (mRegisterCount == 0) {
            try {
                mContext.unregisterReceiver(mConnectivityBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public Optional<ConnectivityManager> getConnectivityManagerOptional() {
        if (mConnectivityManagerOptional == null) {
            mConnectivityManagerOptional = createConnectivityManager();
        }
        return mConnectivityManagerOptional;
    }

    public Observable<Object> getConnectivityManagerObservable() {
        // Cached so that all callers share one chain and its subscribe and dispose hooks update
        // the same counter.
        if (mConnectivityManagerObservable == null) {
            mConnectivityManagerObservable = createConnectivityManagerObservable();
        }
        return mConnectivityManagerObservable;
    }

    public Boolean isWaitingForUnMeteredNetwork() {
        // True only when the user has turned off metered downloads and the active network is
        // metered or the manager is unavailable.
        return !preferences.getDownloadOverMeteredNetwork().get() && isActiveNetworkMetered(true);
    }
}
