/*
 * Registers the ads feature's dependencies with Koin. Factory bindings build a new object on each
 * request, while single bindings share one instance. The IMA parameters interactor depends on the
 * qualified consent checker and on two dependencies built for the same brand.
 */
package com.global.ads

import com.global.ads.behaviour.AdActivityBehavior
import com.global.ads.inaudio.InAudioStreamAdsManager
import com.global.ads.model.AdModel
import com.global.ads.model.LastAdPlayedInfoStore
import com.global.ads.startup.views.exoplayer.interactors.GetImaParametersInteractor
import com.global.core.AppInfoProvider
import com.global.core.advertising.IAdActivityBehavior
import com.global.core.advertising.IAdModel
import com.global.core.location.GetLastKnownLocationInteractor
import com.global.guacamole.brand.Brand
import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.vendors.GoogleAdvertisingProducts
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Lookups must pass this same qualifier to get the IMA consent checker rather than an unqualified
 * binding.
 */
private val googleImaQualifier = named("GOOGLE_IMA")

val adsModule = module {

    factory<IAdActivityBehavior> { AdActivityBehavior(get()) }

    factory<IAdModel> { AdModel(get(), get(), get(), get(), get(), get(), get()) }
    single { LastAdPlayedInfoStore(get()) }
    single { AppInfoProvider(get()) }

    // ADs
    single(googleImaQualifier) { UserConsentChecker(get(), GoogleAdvertisingProducts) }

    factory<AdModel> { AdModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { GetLastKnownLocationInteractor(get(), get(), get()) }
    // Callers must supply the brand with parametersOf. It is forwarded to the second and fourth
    // dependencies so they resolve for the same brand.
    factory { (brand: Brand) ->
        GetImaParametersInteractor(
            brand,
            get { parametersOf(brand) },
            get(),
            get { parametersOf(brand) },
            get(),
            get(),
            get(),
            get(),
            get(googleImaQualifier)
        )
    }
    single<InAudioStreamAdsManager> { InAudioStreamAdsManager.Impl(get(), get(), get()) }

}
