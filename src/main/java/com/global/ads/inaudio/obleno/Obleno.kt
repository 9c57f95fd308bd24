/*
 * Wraps the statically held ad SDK. Init configures it once with the player id, no location
 * parameters and profile data disabled. Play and stop events are forwarded to it. Decoration sends
 * a URL through the SDK and then appends consent and GPS query parameters.
 */
package com.global.ads.inaudio.obleno

import android.app.Application
import android.net.Uri

import com.obleno.sdk.OblenoSDK
import com.obleno.sdk.OblenoSDKConfig
import com.obleno.sdk.OblenoSDKServer
import com.global.core.IStreamUrlPlayerId
import com.global.guacamole.data.location.Location
import com.global.userconsent.iab.IabConsentStringRepo

class Obleno(
  private val application: Application,
  private val iabConsentStringRepo: IabConsentStringRepo,
  private val streamUrlPlayerId: IStreamUrlPlayerId
) {

  internal fun init() {
      // Returning early when the SDK already reports initialised makes repeated init calls no-ops,
      // and the player id is read only on the first init.
      if (OblenoSDK.isInitialized()) {
        return
      }

    val playerId = streamUrlPlayerId.id
    val obleNoSdkServer = OblenoSDKServer()
    val obleNoAdConfig = OblenoSDKConfig().apply {
      locationParameters = null
      profileDataDisable = true
    }

    OblenoSDK.init(
      application,
      DEFAULT_OBLENO_INSTALLATION_ID,
      playerId,
      obleNoSdkServer,
      obleNoAdConfig
    )
  }

  internal fun onPlay(url: String) {
    OblenoSDK.onPlay(url)
  }

  internal fun onStop() {
    OblenoSDK.onStop()
  }

  internal fun decorate(url: Uri.Builder, location: Location): Uri.Builder {
    // The URL is built, passed through the SDK as a string, then parsed into a fresh builder, so
    // the consent and coordinate parameters land after anything the SDK added.
    val decoratedUrl = Uri.parse(OblenoSDK.decorateURL(url.build().toString())).buildUpon().apply {
      appendQueryParameter(IAB_KEY, iabConsentStringRepo.consentString)
      appendQueryParameter(LAT_KEY, location.latitude.toString())
      appendQueryParameter(LONG_KEY, location.longitude.toString())
    }

    return decoratedUrl
  }

  private companion object {
    private const val IAB_KEY = "aw_0_req.userConsentV2"
    private const val LAT_KEY = "aw_0_1st.gpslat"
    private const val LONG_KEY = "aw_0_1st.gpslong"
    private const val DEFAULT_OBLENO_INSTALLATION_ID = "sylerio_android_app"
  }
}
