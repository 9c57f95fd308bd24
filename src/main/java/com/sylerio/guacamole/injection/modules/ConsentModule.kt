/*
 * Builds one consent checker per advertising vendor for Dagger, each wrapping the same consent
 * repository, and tells them apart by @Named qualifiers. The repository and the IAB consent string
 * repo are not built here but fetched from Koin's global container, so Koin must be started before
 * Dagger resolves them. The Google and Facebook checkers then feed the consent-aware initialiser
 * together with the analytics facade.
 */
package com.sylerio.guacamole.injection.modules

import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.iab.IabConsentStringRepo
import com.global.userconsent.repository.ConsentRepository
import com.global.userconsent.vendors.AppsFlyer
import com.global.userconsent.vendors.Facebook
import com.global.userconsent.vendors.GoogleAdvertisingProducts
import com.global.userconsent.vendors.NielsenMarketingCloud
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade
import com.sylerio.guacamole.userconsent.initialisers.ConsentAwareInitialiser
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named
import org.koin.java.KoinJavaComponent.get

@Module
class ConsentModule {

    @Provides
    @Reusable
    @Named(ConsentInjectableNames.GOOGLE_ADVERTISING_PRODUCTS)
    fun providesGoogleConsentChecker(repository: ConsentRepository): UserConsentChecker =
        UserConsentChecker(
            repository,
            GoogleAdvertisingProducts
        )

    @Provides
    @Reusable
    @Named(ConsentInjectableNames.NIELSEN_MARKETING_CLOUD)
    fun providesNielsenUserConsentChecker(repository: ConsentRepository): UserConsentChecker =
        UserConsentChecker(repository, NielsenMarketingCloud)

    @Provides
    @Reusable
    @Named(ConsentInjectableNames.APPSFLYER)
    fun providesAppsFlyerUserConsentChecker(repository: ConsentRepository): UserConsentChecker =
        UserConsentChecker(repository, AppsFlyer)

    @Provides
    @Reusable
    @Named(ConsentInjectableNames.FACEBOOK)
    fun providesFacebookConsentChecker(repository: ConsentRepository): UserConsentChecker =
        UserConsentChecker(repository, Facebook)

    @Provides
    @Reusable
    fun provideConsentRepository(): ConsentRepository {
        // Koin's get throws if Koin is not started or has no ConsentRepository definition when
        // this runs.
        return get(ConsentRepository::class.java)
    }

    @Provides
    @Reusable
    fun provideIabConsentStringRepo(): IabConsentStringRepo {
        return get(IabConsentStringRepo::class.java)
    }

    /**
     * The qualifiers alone pick which vendor checker fills each parameter; swapping them would
     * still compile but hand the wrong vendor to the initialiser.
     */
    @Provides
    @Reusable
    fun provideConsentAwareInitialiser(
        @Named(ConsentInjectableNames.GOOGLE_ADVERTISING_PRODUCTS) googleConsent: UserConsentChecker,
        @Named(ConsentInjectableNames.FACEBOOK) facebookConsent: UserConsentChecker,
        firebaseAnalyticsFacade: FirebaseAnalyticsFacade
    ) = ConsentAwareInitialiser(googleConsent, facebookConsent,
        firebaseAnalyticsFacade
    )
}
