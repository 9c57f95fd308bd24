/*
 * Produces the live radio stream URL for one brand and rebuilds it whenever the brand's
 * localization details or HD audio preference emit. The HD flag is cleared while a sign-in gate
 * should show. It is then combined with the radio feature into a URL, and each URL is decorated by
 * the in-audio ads coordinator before it is emitted.
 */
package com.sylerio.guacamole.playback.live.models

import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.corecontracts.playback.ILiveStreamUrlModel
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.RadioFeatureDTO
import com.global.guacamole.injection.scopes.BrandBackgroundScope
import com.global.guacamole.preferences.IBrandPreferences
import com.global.user.models.ISignInUserModel
import com.sylerio.guacamole.analytics.InstallationIdProvider
import com.sylerio.guacamole.playback.live.utils.LiveRadioUrlBuilder

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

@BrandBackgroundScope
class LiveStreamUrlModel @Inject constructor(
        private val localizationModel: ILocalizationModel,
        private val retryHandler: IRetryHandler,
        private val inAudioStreamAdsCoordinator: InAudioStreamAdsCoordinator,
        private val installationIdProvider: InstallationIdProvider,
        private val brandInterProcessPreferences: IBrandPreferences,
        private val signInUserModel: ISignInUserModel,
        private val brand: Brand
) : ILiveStreamUrlModel {

    /**
     * As a getter, each access builds a new chain. combineLatest waits until both sources have
     * emitted, and errors from the details source are retried under the handler's connectivity and
     * backoff policy.
     */
    override val liveStreamUrlObservable: Observable<String> get() =
            Observable.combineLatest(
                    localizationModel.getDetailsObservable(brand)
                            .map { it.features.radio }
                            .retryWhen(retryHandler.handleWithConnectivityAndBackoff()),
                    brandInterProcessPreferences.getHdAudioEnabled(brand)
                            .observable
                            .map(::needsSignIn),
                    BiFunction<RadioFeatureDTO, Boolean, String> { radioFeatureDTO, isHdEnabled ->
                        buildLiveRadioUrl(radioFeatureDTO, isHdEnabled)
                    })
                    .flatMapSingle { inAudioStreamAdsCoordinator.decorateUrl(it) }

    /**
     * If HD is enabled but a sign-in gate should show, this returns false, so the standard stream
     * is chosen even though HD is switched on.
     */
    private fun needsSignIn(enabled: Boolean): Boolean {
        return !signInUserModel.shouldShowSignInGate() && enabled
    }

    private fun buildLiveRadioUrl(radioFeatureDTO: RadioFeatureDTO, isHdEnabled: Boolean): String {
        // HD is used only if the flag is on and both the HD URL and its query template are
        // non-empty; otherwise the standard URL is used with an empty template.
        val connectionTypeSelected = isHdEnabled
                && radioFeatureDTO.hdStreamUrl.isNotEmpty()
                && radioFeatureDTO.hdStreamQueryTemplate.isNotEmpty()

        return LiveRadioUrlBuilder(installationIdProvider)
                .withStreamUrl(if (connectionTypeSelected) radioFeatureDTO.hdStreamUrl else radioFeatureDTO.streamUrl)
                .withHdStreamQueryTemplate(if (connectionTypeSelected) radioFeatureDTO.hdStreamQueryTemplate else "")
                .build()
    }
}
