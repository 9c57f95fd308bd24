/*
 * Adds ad-targeting parameters to stream requests, either as URL query parameters or as fields on
 * a request body, and forwards playback start and stop to a DaxSonar that polls in the background.
 * Both decorate and populate read the same sources: application id, major version, player id,
 * Nielsen user id and IAB consent string. They differ only on an invalid location: decorate still
 * writes empty latitude and longitude keys, while populate leaves those body fields unchanged.
 */
package com.global.ads.inaudio.dax

import android.net.Uri
import com.global.ads.inaudio.dax.sonar.DaxSender
import com.global.ads.inaudio.dax.sonar.DaxSonar
import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector
import com.global.configuration.global.GlobalConfigRepository
import com.global.core.AppInfoProvider
import com.global.core.IStreamUrlPlayerId
import com.global.guacamole.data.NielsenUserData
import com.global.guacamole.data.bff.adverts.DaxRequestDTO
import com.global.guacamole.data.location.Location
import com.global.userconsent.iab.IabConsentStringRepo

internal class Dax(
    private val streamPlayerId: IStreamUrlPlayerId,
    private val appInfoProvider: AppInfoProvider,
    private val iabConsentStringRepo: IabConsentStringRepo,
    configRepository: GlobalConfigRepository,
    dataCollector: DaxDataCollector,
    daxSender: DaxSender
) {

    private val sonar: DaxSonar

    init {
        // The sonar is built here and owned only by this instance; onPlay and onStop just delegate
        // to it.
        this.sonar = DaxSonar(dataCollector, daxSender, configRepository)
    }

    internal fun init() {
        // Nothing to initialise
    }

    internal fun onPlay() {
        sonar.onPlay()
    }

    internal fun onStop() {
        sonar.onStop()
    }

    internal fun decorate(
        urlBuilder: Uri.Builder,
        nielsenUserData: NielsenUserData,
        currentLocation: Location
    ): Uri.Builder {
        val bundleId = appInfoProvider.applicationId
        val appVersion = appInfoProvider.applicationMajorVersion
        val daxId = streamPlayerId.daxId

        // The keys appended here mirror the fields set in populate, so a change to one normally
        // needs the same change in the other.
        urlBuilder
            .appendQueryParameter("dax_platform", "Android")
            .appendQueryParameter("dax_bi", bundleId)
            .appendQueryParameter("dax_version", Integer.toString(appVersion))
            .appendQueryParameter("dax_player", daxId)
            .appendQueryParameter("dax_listenerid", nielsenUserData.uid)
            .appendQueryParameter("gdpr_consent", iabConsentStringRepo.getConsentString())
            .appendQueryParameter("delivery_type", "streaming")
        // Location goes last, after the fixed parameters, so it always ends the query.
        appendLocation(urlBuilder, currentLocation)

        return urlBuilder
    }

    private fun appendLocation(urlBuilder: Uri.Builder, currentLocation: Location) {
        // A valid location of 51.5 and -0.12 yields dax_lat=51.5 and dax_long=-0.12.
        if (currentLocation.valid) {
            urlBuilder
                .appendQueryParameter("dax_lat", currentLocation.latitude.toString())
                .appendQueryParameter("dax_long", currentLocation.longitude.toString())
        } else {
            // Both keys are still sent, with empty values, so the query always carries them.
            urlBuilder
                .appendQueryParameter("dax_lat", "")
                .appendQueryParameter("dax_long", "")
        }
    }

    /**
     * Mutates and returns the same body instance rather than a copy.
     */
    fun populate(body: DaxRequestDTO, nielsenUserData: NielsenUserData, currentLocation: Location): DaxRequestDTO {
        val bundleId = appInfoProvider.applicationId
        val appVersion = appInfoProvider.applicationMajorVersion
        val daxId = streamPlayerId.daxId

        body.platform = "Android"
        body.bundleId = bundleId
        body.version = appVersion.toString()
        body.player = daxId
        body.listenerId = nielsenUserData.uid
        body.aisDelivery = "streaming"
        body.consent = iabConsentStringRepo.getConsentString()
        // Without a valid location, latitude and longitude keep whatever the caller already put in
        // the body.
        if (currentLocation.valid) {
            body.latitude = currentLocation.latitude.toString()
            body.longitude = currentLocation.longitude.toString()
        }

        return body
    }

}
