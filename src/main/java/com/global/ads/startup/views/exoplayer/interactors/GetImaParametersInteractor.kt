/*
 * Returns one Single of IMA request parameters. When ads are disabled it emits
 * ImaParameters.INVALID and subscribes to no source. Otherwise it waits for the localisation
 * details, advertising info, Nielsen data and location together and maps them in toImaParameters.
 * Fixed request values live in the companion object, and consent values are read from their
 * repository and checker while mapping.
 */
package com.global.ads.startup.views.exoplayer.interactors

import com.global.ads.startup.views.exoplayer.model.AdTrackingParameters
import com.global.ads.startup.views.exoplayer.model.CustomParameters
import com.global.ads.startup.views.exoplayer.model.Dimension
import com.global.ads.startup.views.exoplayer.model.ImaParameters
import com.global.core.AppInfoProvider
import com.global.core.NielsenProvider
import com.global.core.advertising.AdvertisingInfo
import com.global.core.advertising.IAnalyticsInfoProvider
import com.global.core.location.GetLastKnownLocationInteractor
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.NielsenUserData
import com.global.guacamole.data.location.Location
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.iab.IabConsentStringRepo
import io.reactivex.Single
import io.reactivex.functions.Function4

/**
 * Builds the IMA request parameters of the brand's start-up ad from its localisation config,
 * the advertising id, consent, Nielsen data and the last known location.
 */
class GetImaParametersInteractor(
    private val brand: Brand,
    private val localizationModel: ILocalizationModel,
    private val analyticsInfoProvider: IAnalyticsInfoProvider,
    private val nielsenProvider: NielsenProvider,
    private val getLocationInteractor: GetLastKnownLocationInteractor,
    private val appInfoProvider: AppInfoProvider,
    private val iabConsentStringRepo: IabConsentStringRepo,
    private val featuresConfigModel: IFeaturesConfigModel,
    private val userConsentChecker: UserConsentChecker
) {

    fun getImaParameters(playerDimensions: Dimension): Single<ImaParameters> {
        // INVALID makes the player report an error, so the ad screen closes at once.
        if (!featuresConfigModel.isAdsEnabled) {
            return Single.just(ImaParameters.INVALID)
        }
        // zip emits only after all four sources succeed, and it fails if any of them fails.
        // Advertising info errors become AdvertisingInfo.INVALID, and Nielsen completing with no
        // value becomes an empty NielsenUserData. If the details observable completes without
        // emitting, firstOrError fails the whole Single.
        return Single.zip(
            localizationModel.getDetailsObservable(brand).firstOrError(),
            analyticsInfoProvider.adInfo.onErrorReturnItem(AdvertisingInfo.INVALID),
            nielsenProvider.loadSegments().first(NielsenUserData()),
            getLocationInteractor.getLastKnownLocation(LOCATION_TIMEOUT_MS),
            Function4 { details: LocalizationDetailsDTO, adInfo: AdvertisingInfo, nielsen: NielsenUserData, location: Location ->
                toImaParameters(details, adInfo, nielsen, location, playerDimensions)
            }
        )
    }

    /**
     * The app id and consent values are read here, inside zip's mapper, so they reflect the moment
     * all four sources have arrived, not the moment getImaParameters was called.
     */
    private fun toImaParameters(
        details: LocalizationDetailsDTO,
        adInfo: AdvertisingInfo,
        nielsen: NielsenUserData,
        location: Location,
        playerDimensions: Dimension
    ): ImaParameters {
        // The brand's adverts config supplies the skip delay. Its googleIma block supplies the ad
        // unit, size, description URL, localisation slug and root domain.
        val adverts = details.features.adverts
        val googleIma = adverts.googleIma
        // rdid is sent only when adInfo.valid, so the INVALID fallback yields null instead of its
        // id. is_lat is forwarded as it is, and the location and player size go into the custom
        // parameters unchanged.
        return ImaParameters(
            iu = googleIma.iuAndroid,
            sz = googleIma.size,
            descriptionUrl = googleIma.descriptionUrl,
            output = OUTPUT_VAST,
            skipButtonDelay = adverts.skipButtonDelay,
            environment = ENVIRONMENT_VIDEO_PLAYER,
            impl = IMPL_SERVER,
            unviewedPositionStart = 1L,
            gdfpReq = 1L,
            adTrackingParameters = AdTrackingParameters(
                idType = ID_TYPE_ANDROID,
                is_lat = adInfo.isLimitAdTrackingEnabled,
                rdid = if (adInfo.valid) adInfo.id else null,
                userConsented = userConsentChecker.hasConsent(),
                cmpPresent = iabConsentStringRepo.cmpPresentValue,
                iabUserConsentString = iabConsentStringRepo.getConsentString()
            ),
            customParameters = CustomParameters(
                bundleId = appInfoProvider.applicationId,
                brand = details.theme,
                local = googleIma.localisationSlug,
                topleveldomain = googleIma.rootDomain,
                playerDimensions = playerDimensions,
                location = location,
                nmcuid = nielsen.uid,
                nmc = nielsen.segments
            )
        )
    }

    /**
     * These fixed strings go into every request, whatever the brand or user.
     */
    private companion object {
        const val OUTPUT_VAST = "vast"
        const val ENVIRONMENT_VIDEO_PLAYER = "vp"
        const val IMPL_SERVER = "s"
        const val ID_TYPE_ANDROID = "adid"
        // Well inside the 6 s the ad screen waits for these parameters.
        const val LOCATION_TIMEOUT_MS = 2000L
    }
}
