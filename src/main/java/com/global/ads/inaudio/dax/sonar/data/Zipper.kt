/*
 * Turns the four values zipped by DaxDataCollector into a DaxSonarPayload: the Nielsen id becomes
 * the payload id, and the location becomes Gps only when it is valid; battery and wifi info are
 * logged but not sent.
 */
package com.global.ads.inaudio.dax.sonar.data

import com.global.ads.inaudio.dax.sonar.data.model.DaxSonarPayload
import com.global.ads.inaudio.dax.sonar.data.model.Gps
import com.global.core.device.battery.BatteryInfo
import com.global.core.device.wifi.WifiInfo
import com.global.guacamole.data.NielsenId
import com.global.guacamole.data.location.Location
import com.global.guacamole.types.Logger

import io.reactivex.functions.Function4

class Zipper : Function4<Location, NielsenId, BatteryInfo, WifiInfo, DaxSonarPayload> {

    private companion object {
        val LOG = Logger.FACTORY.create("ADV-DAX-", Zipper::class)
    }

    override fun apply(location: Location, nielsen: NielsenId, battery: BatteryInfo, wifi: WifiInfo): DaxSonarPayload {
        LOG.d("Received: [$location] [$nielsen] [$battery] [$wifi]")

        val gps = toDaxGps(location)

        return DaxSonarPayload(id = nielsen.id, gps = gps)
    }

    /**
     * Returns null for an invalid location, so the payload's gps stays null instead of holding
     * that location's coordinates.
     */
    private fun toDaxGps(location: Location): Gps? {
        return if (!location.valid) {
            null
        }
        else {
            Gps(location.latitude, location.longitude, location.accuracy, location.provider,
                    location.speed, location.altitude, location.time)
        }
    }

}
