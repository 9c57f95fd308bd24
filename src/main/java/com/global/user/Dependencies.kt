/*
 * Declares the user feature's Koin module, binding interfaces for Gigya-backed account handling,
 * form validation, presenters, analytics and error converters to the code that builds them. single
 * bindings yield one instance per Koin container, built lazily on first request unless
 * createdAtStart is true; factory bindings build a fresh instance on every lookup. Most
 * definitions delegate to same-package provider or factory objects that receive the resolving
 * Scope and DefinitionParameters. Resolution of a type with no binding fails at runtime, not at
 * compile time.
 */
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
import com.global.core.behavioral.behaviors.EditableViewToolbarBehavior
import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.guacamole.data.bff.account.AccountApi
import com.global.user.gigya.IMissingInfoHandler
import com.global.user.gigya.ISetAccountInfoHandler
import com.global.user.gigya.error.IAccountInfoErrorConverter
import com.global.user.gigya.error.IChangePasswordErrorConverter
import com.global.user.gigya.error.ICreateAccountErrorConverter
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.interactors.UserAccountInteractor
import com.global.user.models.IRemoteLogoutHandler
import com.global.user.models.ISignInUserModel
import com.global.user.presenters.AdditionalDataPresenter
import com.global.user.presenters.ChangePasswordPresenter
import com.global.user.presenters.CreateAccountPresenter
import com.global.user.presenters.CreateAccountTabPresenter
import com.global.user.presenters.IEmailSignInHandler
import com.global.user.presenters.ISocialLoginHandler
import com.global.user.presenters.SocialLoginPresenter
import com.global.user.presenters.TooltipsPresenter
import com.global.user.presenters.UserAccountDetailsPresenter
import com.global.user.settings.AccountSettingsPresenter
import com.global.user.settings.SignOutWidgetPresenter
import com.global.user.utils.SignInGateManager
import org.koin.dsl.module

val userModule = module {

    // createdAtStart = true makes Koin build the Gigya API as soon as the module is loaded, so a
    // failure resolving its three dependencies shows up at startup rather than on first use.
    single<IGigyaApi>(createdAtStart = true, definition = GigyaApiProvider)
    // false is the default, so the initialiser is built only when something first asks for it.
    single<GigyaInitialiser>(createdAtStart = false, definition = GigyaInitialiserProvider)

    single<IEmailSignUpHandler>(definition = EmailSignUpHandlerProvider)
    single<IChangePasswordHandler>(definition = ChangePasswordHandlerProvider)

    //Validation
    single<FormValidatorRules>(definition = FormValidatorRulesProvider)
    // A new validator per request, unlike the single FormValidatorRules registered just above.
    factory<IUserAccountFormValidator>(definition = UserAccountFormValidatorProvider)

    single<IGetAccountInfoHandler>(definition = GetAccountInfoHandlerProvider)

    //Presenters
    factory { EncouragingGatePresenter(get(), get(), get(), get(), get()) }
    // Each bare get() infers its type from the matching constructor parameter, so every parameter
    // type needs a binding in a loaded module.
    factory { EmailSignInPresenter(get(), get(), get(),get(),get(),get()) }
    factory { SignInGatePresenter(get(),get()) }
    factory { SignInPresenter(get(), get()) }
    factory { SignInRequireEmailPresenter(get()) }
    // The it passed on is the lookup's DefinitionParameters, so values a caller supplies with
    // parametersOf reach these factory objects along with the scope.
    factory<SocialLoginPresenter> { SocialLoginPresenterFactory.invoke(this, it) }
    factory<CreateAccountPresenter> { CreateAccountPresenterFactory.invoke(this, it) }
    factory<CreateAccountTabPresenter> { CreateAccountTabPresenterFactory.invoke(this, it) }
    factory<AdditionalDataPresenter> { AdditionalDataPresenterFactory.invoke(this, it) }
    factory<TooltipsPresenter> { TooltipsPresenterFactory.invoke(this, it) }
    factory<UserAccountDetailsPresenter> { UserAccountDetailsPresenterFactory.invoke(this, it) }
    factory<ChangePasswordPresenter> { ChangePasswordPresenterFactory.invoke(this, it) }
    factory<AccountSettingsPresenter> { AccountSettingsPresenterFactory.invoke(this, it) }
    factory<SignOutWidgetPresenter> { SignOutWidgetPresenterFactory.invoke(this, it) }

    // The signed-in user is shared by every screen, so its model and the Gigya handlers are single.
    single<ISignInUserModel>(definition = SignInUserModelFactory)
    single<IRemoteLogoutHandler>(definition = RemoteLogoutHandlerFactory)
    single<AccountApi>(definition = AccountApiDefinition)
    single<IEmailSignInHandler>(definition = EmailSignInHandlerDefinition)
    single<ISocialLoginHandler>(definition = SocialLoginHandlerDefinition)
    single<IMissingInfoHandler>(definition = MissingInfoHandlerFactory)
    single<ISetAccountInfoHandler>(definition = SetAccountInfoHandlerDefinition)
    // A factory, so each lookup creates a new interactor; only the definitions marked single are
    // shared.
    factory<UserAccountInteractor> { UserAccountInteractorFactory.invoke(this, it) }
    factory<SignInGateManager>(definition = SignInGateManagerFactory)
    factory<ISignInBehavior>(definition = SignInBehaviorFactory)
    factory<EditableViewToolbarBehavior>(definition = EditableViewToolbarBehaviorFactory)
    // A single, so every consumer resolved in this container shares one UserAnalytics instance.
    single<UserAnalytics>(definition = UserAnalyticsFactory)

    //Errors
    single<ISignInErrorConverter>(definition = SignInErrorConverterFactory)
    // Like the sign-in converter above, these converters are singles, returned as one instance to
    // every consumer.
    single<ICreateAccountErrorConverter>(definition = CreateAccountErrorConverterFactory)
    single<IAccountInfoErrorConverter>(definition = AccountInfoErrorConverterFactory)
    single<IChangePasswordErrorConverter>(definition = ChangePasswordErrorConverterFactory)
}
