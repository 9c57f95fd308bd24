/*
 * Registers the user feature's dependency bindings into a Koin module: Gigya setup and API, user
 * model handlers, form validation, presenters, the account interactor, the sign-in gate, error
 * converters and analytics. Calling the object with a Module adds every definition. Each `get()`
 * is resolved by Koin from the constructor parameter's type when the binding is first requested,
 * so the order of registration does not limit which dependencies can be used. `single` bindings
 * give one shared instance per container, while `factory` bindings build a new object on every
 * lookup.
 */
package com.global.user

import com.global.core.behavioral.behaviors.EditableViewToolbarBehavior
import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.guacamole.data.bff.account.AccountApi
import com.global.user.gigya.GigyaInitialiser
import com.global.user.gigya.IChangePasswordHandler
import com.global.user.gigya.IEmailSignUpHandler
import com.global.user.gigya.IGetAccountInfoHandler
import com.global.user.gigya.IGigyaApi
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
import com.global.user.presenters.EmailSignInPresenter
import com.global.user.presenters.EncouragingGatePresenter
import com.global.user.presenters.FormValidatorRules
import com.global.user.presenters.IEmailSignInHandler
import com.global.user.presenters.ISocialLoginHandler
import com.global.user.presenters.IUserAccountFormValidator
import com.global.user.presenters.SignInGatePresenter
import com.global.user.presenters.SignInPresenter
import com.global.user.presenters.SignInRequireEmailPresenter
import com.global.user.presenters.SocialLoginPresenter
import com.global.user.presenters.TooltipsPresenter
import com.global.user.presenters.UserAccountDetailsPresenter
import com.global.user.settings.AccountSettingsPresenter
import com.global.user.settings.SignOutWidgetPresenter
import com.global.user.utils.SignInGateManager
import org.koin.core.module.Module

/**
 * Implementing Function1 lets the object be called, or passed, as a plain (Module) -> Unit.
 */
internal object UserModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single { GigyaInitialiser() }
        module.single<IGigyaApi> { GigyaApi(get()) }
        // Each UserModel binding calls the constructor itself. IRemoteLogoutHandler and
        // ISignInUserModel are therefore two separate singleton UserModel objects, and each
        // factory below builds yet another one, so state held inside a UserModel is not shared
        // between these interfaces.
        module.single<IRemoteLogoutHandler> { UserModel(get()) }
        // The AccountApi is read from the account property of the BFF instance resolved from the
        // container, and is kept as a singleton after the first lookup.
        module.single<AccountApi> { get<BFF>().account }
        module.single<ISignInUserModel> { UserModel(get()) }
        module.factory<IMissingInfoHandler> { UserModel(get()) }
        module.factory<IEmailSignInHandler> { UserModel(get()) }
        module.factory<ISocialLoginHandler> { UserModel(get()) }
        module.factory<ISetAccountInfoHandler> { UserModel(get()) }
        module.factory<IGetAccountInfoHandler> { UserModel(get()) }
        module.factory<IChangePasswordHandler> { UserModel(get()) }
        module.factory<IEmailSignUpHandler> { UserModel(get()) }
        module.factory<FormValidatorRules> { FormValidatorRules() }
        // The validator interface is served by ValidatorContext, and a new instance is created per
        // request, like FormValidatorRules above.
        module.factory<IUserAccountFormValidator> { ValidatorContext() }

        // Presenters are factories, so each lookup gets its own presenter. The number of get()
        // calls must match each constructor's parameter count, and every argument is resolved by
        // its declared type.
        module.factory { EmailSignInPresenter(get(), get(), get(), get()) }
        module.factory { SignInGatePresenter(get(), get()) }
        module.factory { EncouragingGatePresenter(get(), get()) }
        module.factory { SignInPresenter(get()) }
        module.factory { SignInRequireEmailPresenter(get(), get(), get(), get()) }
        module.factory { UserAccountDetailsPresenter(get(), get(), get(), get(), get(), get()) }
        module.factory { AccountSettingsPresenter(get(), get()) }
        module.factory { SignOutWidgetPresenter(get(), get()) }
        module.factory { ChangePasswordPresenter(get(), get(), get()) }
        module.factory { CreateAccountPresenter(get(), get(), get(), get(), get()) }
        module.factory { AdditionalDataPresenter(get(), get()) }
        module.factory { CreateAccountTabPresenter(get()) }
        module.factory { SocialLoginPresenter(get(), get()) }
        module.factory { TooltipsPresenter(get()) }

        module.factory { UserAccountInteractor(get(), get(), get(), get(), get()) }
        module.factory { SignInGateManager(get(), get(), get()) }
        // SignInGateManager is registered under both its own type and ISignInBehavior, and lookups
        // by the two types produce different instances.
        module.factory<ISignInBehavior> { SignInGateManager(get(), get(), get()) }
        module.factory { EditableViewToolbarBehavior() }

        // Error converters are factories that each take one dependency resolved from the
        // container.
        module.factory<IChangePasswordErrorConverter> { ChangePasswordErrorConverter(get()) }
        module.factory<ISignInErrorConverter> { SignInErrorConverter(get()) }
        module.factory<IAccountInfoErrorConverter> { AccountInfoErrorConverter(get()) }
        module.factory<ICreateAccountErrorConverter> { CreateAccountErrorConverter(get()) }

        // UserAnalytics is a singleton shared by every consumer that injects it.
        module.single { UserAnalytics(get(), get()) }
    }
}
