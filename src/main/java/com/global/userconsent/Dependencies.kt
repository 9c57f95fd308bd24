/*
 * Registers Koin singletons for the consent repositories, each built from the Android context,
 * plus the interface binding that callers resolve.
 */
package com.global.userconsent

import com.global.userconsent.iab.IabConsentStringRepo
import com.global.userconsent.repository.CachedConsentRepository
import com.global.userconsent.repository.ConsentRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val userConsentModule =
    module {
        single { CachedConsentRepository(androidContext()) }
        single { IabConsentStringRepo(androidContext()) }
        // Resolves ConsentRepository to the same cached instance, so both lookups share one
        // object.
        single<ConsentRepository> { get<CachedConsentRepository>() }
    }
