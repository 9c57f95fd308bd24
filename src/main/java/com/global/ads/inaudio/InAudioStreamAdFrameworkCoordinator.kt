package com.global.ads.inaudio

import android.net.Uri
import com.global.ads.inaudio.dax.Dax
import com.global.ads.inaudio.nielsen.NielsenUrlDecorator
import com.global.core.NielsenProvider
import com.global.core.advertising.AdvertisingInfoProvider
import com.global.core.location.GetLastKnownLocationInteractor
import com.global.corecontracts.ads.IConsentStringRepo
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.guacamole.data.NielsenUserData
import com.global.guacamole.data.location.Location
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.types.Logger
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Drives the in-audio ad frameworks: DAX sonar polling while a stream plays, and the DAX and
 * Nielsen parameters added to each stream URL.
 */
internal class InAudioStreamAdFrameworkCoordinator(
    private val dax: Dax,
    private val consentStringRepo: IConsentStringRepo,
    private val userPreferences: UserPreferences,
    private val advertisingInfoProvider: AdvertisingInfoProvider,
    private val nielsen: NielsenProvider,
    private val getLastKnownLocationInteractor: GetLastKnownLocationInteractor
) : InAudioStreamAdsCoordinator {

    /**
     * One decorator serves every URL and cuts the Nielsen segments to keep the URL within
     * MAX_URL_LENGTH.
     */
    private val nielsenUrlDecorator = NielsenUrlDecorator(MAX_URL_LENGTH)

    override fun init() {
        dax.init()
    }

    /**
     * The url is only logged; DAX is told that playback started without it.
     */
    override fun onPlay(url: String) {
        LOG.d("onPlay $url")
        dax.onPlay()
    }

    override fun onStop() {
        dax.onStop()
    }

    /**
     * The Nielsen parameters go last, since their segment list is cut to fit the URL length left.
     */
    override fun decorateUrl(url: String): Single<String> {
        // Both lookups must finish before the URL is built, and an error from either fails the
        // result. A Nielsen stream that completes empty gives blank NielsenUserData instead.
        return Single.zip(
            nielsen.loadSegments().first(NielsenUserData()),
            getLastKnownLocationInteractor.getLastKnownLocation(LOCATION_TIMEOUT_MS),
            BiFunction { nielsenUserData: NielsenUserData, location: Location ->
                val builder = dax.decorate(Uri.parse(url).buildUpon(), nielsenUserData, location)
                nielsenUrlDecorator.decorate(builder, nielsenUserData).build().toString()
            }
        )
    }

    private companion object {
        val LOG = Logger.FACTORY.create("ADV-", InAudioStreamAdFrameworkCoordinator::class)
        // The same limit the app's UrlLengthValidator checks stream URLs against.
        const val MAX_URL_LENGTH = 1800
        /**
         * The last-known-location lookup's timeout, in milliseconds.
         */
        const val LOCATION_TIMEOUT_MS = 2000L
    }
}
