/*
 * Combines the last known location, Nielsen id, battery and wifi readings into one Single that
 * emits a DaxSonarPayload, built by Zipper once all four sources emit; an error from any source
 * fails the whole Single.
 */
package com.global.ads.inaudio.dax.sonar.data

import com.global.ads.inaudio.dax.sonar.data.model.DaxSonarPayload
import com.global.core.NielsenProvider
import com.global.core.device.battery.BatteryInfoProvider
import com.global.core.device.wifi.WifiInfoProvider
import com.global.core.location.GetLastKnownLocationInteractor

import io.reactivex.Single

class DaxDataCollector(private val locationInteractor: GetLastKnownLocationInteractor,
                       private val nielsenProvider: NielsenProvider,
                       private val batteryInfoProvider: BatteryInfoProvider,
                       private val wifiInfoProvider: WifiInfoProvider) {

    private val zipper = Zipper()

    fun collectData(): Single<DaxSonarPayload> {

        val location =  locationInteractor.getLastKnownLocation()
        val nielsen = nielsenProvider.getId()
        // Battery and wifi are read when collectData runs, not when the returned Single is
        // subscribed.
        val battery = Single.just(batteryInfoProvider.getBatteryInfo())
        val wifi = Single.just(wifiInfoProvider.getWifiInfo())

        return Single.zip(location, nielsen, battery, wifi, zipper)

    }

}
