/*
 * Supplies advertising info as an RxJava 1 Observable and as an RxJava 2 Single.
 */
package com.global.core.advertising;

import io.reactivex.Single;

import rx.Observable;

public interface IAnalyticsInfoProvider {

    Observable<AdvertisingInfo> getAdInfoObservable();

    Single<AdvertisingInfo> getAdInfo();
}
