package com.global.user

import com.global.user.gigya.GigyaInitialiser
import com.global.user.gigya.IChangePasswordHandler
import com.global.user.gigya.IEmailSignUpHandler
import com.global.user.gigya.IGetAccountInfoHandler
import com.global.user.gigya.IGigyaApi
import com.global.user.presenters.EmailSignInPresenter
import com.global.user.presenters.EncouragingGatePresenter
import com.global.user.presenters.FormValidatorRules
import com.global.user.presenters.IUserAccountFormValidator
import com.global.user.presenters.SignInGatePresenter
import com.global.user.presenters.SignInPresenter
import com.global.user.presenters.SignInRequireEmailPresenter
import org.koin.dsl.module

val userModule = module {

    // Built eagerly when Koin starts, so a missing dependency of GigyaApi fails at startup rather
    // than on first use.
    single<IGigyaApi>(createdAtStart = true, definition = GigyaApiProvider)
    // Lazy: built only when first requested, then shared.
    single<GigyaInitialiser>(createdAtStart = false, definition = GigyaInitialiserProvider)

    single<IEmailSignUpHandler>(definition = EmailSignUpHandlerProvider)
    single<IChangePasswordHandler>(definition = ChangePasswordHandlerProvider)

    //Validation
    single<FormValidatorRules>(definition = FormValidatorRulesProvider)
    // A factory, so each caller gets its own validator while all share the single
    // FormValidatorRules.
    factory<IUserAccountFormValidator>(definition = UserAccountFormValidatorProvider)

    single<IGetAccountInfoHandler>(definition = GetAccountInfoHandlerProvider)

    //Presenters
    factory { EncouragingGatePresenter(get(), get(), get(), get(), get()) }
    // Each get() is resolved by constructor parameter type, so every type must be bound exactly
    // once in the graph.
    factory { EmailSignInPresenter(get(), get(), get(),get(),get(),get()) }
    factory { SignInGatePresenter(get(),get()) }
    factory { SignInPresenter(get(), get()) }
    factory { SignInRequireEmailPresenter(get()) }
}
