/*
 * Reads the limit-ad-tracking setting from Google Play Services lazily, as a Single that runs the
 * blocking lookup on the IO scheduler.
 */
package com.global.core.advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AdvertisingInfoProvider(private val context: Context) {

    fun isLimitAdTrackingEnabledObservable(): Single<Boolean> {
        // fromCallable waits for a subscriber before calling and turns any thrown exception into
        // the Single's error.
        return Single.fromCallable {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)

            adInfo.isLimitAdTrackingEnabled
        }
                .subscribeOn(Schedulers.io())
    }
}
