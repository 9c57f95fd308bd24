/*
 * Runs the create-account form: on attach it registers a listener on the view, sets the telephone
 * field's visibility and passes the configured web links. When sign-up is tapped, it clears old
 * errors and validates the form. If the form is valid, it shows a loader and resolves Gigya
 * settings, either from config defaults or from the station whose parent brand matches. It then
 * converts the form into account details and hands them to the sign-up handler. The handler's
 * callback logs analytics, routes errors to the email field or the message bus, and hides the
 * loader.
 */
package com.global.user.presenters

import com.global.configuration.remote.StationsApi
import com.global.core.IResourceProvider
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.core.injection.SchedulersProvider
import com.global.core.view.FormElement
import com.global.core.view.resetErrorState
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.brand.Brand
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.services.GigyaFeatureDTO
import com.global.guacamole.data.signin.Country
import com.global.guacamole.data.signin.Gender
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.types.Logger
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.gigya.IEmailSignUpHandler
import com.global.user.gigya.SignUpListener
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.CreateAccountViewListener
import com.global.user.views.signin.ICreateAccountView
import io.reactivex.Single
import java.util.Calendar
import java.util.HashMap

/**
 * Presenter for ICreateAccountView; all view access goes through attachedView, so the presenter
 * can outlive the view it drives.
 */
class CreateAccountPresenter(
    private val resourceProvider: IResourceProvider,
    private val createAccountHandler: IEmailSignUpHandler,
    private val formValidator: IUserAccountFormValidator,
    private val globalConfigInteractor: GlobalConfigInteractor,
    private val messageBus: IMessageBus,
    private val signInGateManager: SignInGateManager,
    private val analytics: UserAnalytics,
    private val stationsApi: StationsApi,
    private val brandProvider: BrandProvider,
    private val schedulers: SchedulersProvider,
    private val crashlyticsLogger: CrashlyticsLogger
) : Presenter<ICreateAccountView>() {

    companion object {
        private val LOG = Logger.FACTORY.create(CreateAccountPresenter::class.java)
    }

    /**
     * Set in onAttach and nulled in onDetach. Listeners and sign-up callbacks reach the view only
     * through it with ?., so results that arrive after detach skip view updates.
     */
    var attachedView: ICreateAccountView? = null

    override fun onAttach(view: ICreateAccountView) {
        attachedView = view

        // Driven by the telephoneFieldEnabled config flag; if formData has no TELEPHONE element,
        // nothing changes.
        updateTelephoneVisibility(view)

        // The same viewListener instance is removed in onDetach, which undoes this registration.
        view.addListener(viewListener)
        view.setWebLinks(globalConfigInteractor.features.signIn.links)
    }

    override fun onDetach(view: ICreateAccountView) {
        view.removeListener(viewListener)
        super.onDetach(view)

        // Cleared last, so code run during super.onDetach can still read the view.
        attachedView = null
    }

    private fun updateTelephoneVisibility(view: ICreateAccountView) {
        view.formData[InputId.TELEPHONE]?.visible = globalConfigInteractor.features.settings.telephoneFieldEnabled
    }

    private val viewListener = object : CreateAccountViewListener {
        override fun onWhyToSignInClicked() {
            // The origin screen is null if no view is attached.
            analytics.logWhyToRegisterSelected(attachedView?.originScreen, "registration")
        }

        override fun onSignUpAborted() {
            val origin = attachedView?.originScreen
            // The visit count is read at the moment of the back tap and sent with the gate screen.
            val visits = signInGateManager.totalVisits.get()
            analytics.logSignUpBackTapped(origin,
                visit = visits,
                screenData = attachedView?.currentGateScreen)
        }

        override fun logMarketingEvent() {
            analytics.logMarketingEmail("registration")
        }

        override fun onSignUpClicked(isOver16YearsChecked: Boolean) {
            attachedView?.run {
                formData.resetErrorState()

                // Returns before showing the loader, so an invalid form sends no request and needs
                // no hideLoader.
                if (!formValidator.validate(formData)) return

                showLoader()

                // Gigya settings are resolved from each config emission on the background
                // scheduler. The result is then observed on the main scheduler before touching the
                // view.
                globalConfigInteractor.featuresObservable
                    .flatMapSingle { config ->

                        if (brandProvider.get() == Brand.GLOBAL) {
                            // The GLOBAL brand takes the Gigya defaults straight from config with
                            // no network call.
                            Single.just(config.signIn.gigya?.defaults!!)
                        } else {
                            // Other brands fetch the station list and use the Gigya feature of the
                            // station that belongs to their brand.
                            stationsApi.stations()
                                .map {
                                    // Picks the first station whose parentBrandId equals the
                                    // current brand id. If none matches, the thrown exception
                                    // reaches onError, which logs it, posts the generic error and
                                    // hides the loader.
                                    it.stations.firstOrNull { it.parentBrandId == brandProvider.brandId() }
                                        ?: throw Exception("""
                                        /stations does not contain brand (${brandProvider.get()?.name})
                                        """.trimMargin())
                                }
                                .map { it.config.features?.gigya!! }
                        }

                    }
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
                    .subscribeUntilDetached(onNext = { gigyaFeatureDTO ->

                        sendRegisterAccountRequest(
                            account = formData.toUserAccountDetails(dateFormatPattern),
                            password = formData[InputId.PASSWORD]?.text ?: "",
                            marketingPreferences = isOver16YearsChecked,
                            gigya = gigyaFeatureDTO
                        )

                    }, onError = {
                        LOG.e(it.message ?: "", it)
                        crashlyticsLogger.log("Account registration failed - ${it.message}")
                        messageBus.postMessage(ErrorMessage(resourceProvider.getString(R.string.something_went_wrong)))
                        hideLoader()
                    })
            }
        }
    }

    /**
     * Absent form elements become empty strings. The date of birth is parsed with the view's
     * dateFormatPattern and split into parts. Calendar months start at zero, so 5 March 2000
     * yields day "5", month "3" and year "2000".
     */
    private fun HashMap<InputId, FormElement>.toUserAccountDetails(dateFormatPattern: String): UserAccountDetails {
        val calendar = Calendar.getInstance().apply {
            time = FormValidatorRules.parseDate(this@toUserAccountDetails[InputId.DATE_OF_BIRTH]?.text ?: "",
                dateFormatPattern)
        }
        return UserAccountDetails(
            firstName = this@toUserAccountDetails[InputId.FIRST_NAME]?.text ?: "",
            lastName = this@toUserAccountDetails[InputId.SURNAME]?.text ?: "",
            email = this@toUserAccountDetails[InputId.EMAIL]?.text ?: "",
            loginProvider = SocialProvider.LOCAL.gigyaValue,
            dayOfBirth = calendar.get(Calendar.DAY_OF_MONTH).toString(),
            monthOfBirth = (calendar.get(Calendar.MONTH) + 1).toString(),
            yearOfBirth = calendar.get(Calendar.YEAR).toString(),
            postCode = this@toUserAccountDetails[InputId.POST_CODE]?.text ?: "",
            gender = when (this@toUserAccountDetails[InputId.GENDER]?.text ?: "") {
                // The selected gender text is matched against localized labels and stored as its
                // Gender code; unmatched text becomes "".
                resourceProvider.getString(R.string.gender_male) -> Gender.MALE.code
                resourceProvider.getString(R.string.gender_female) -> Gender.FEMALE.code
                resourceProvider.getString(R.string.gender_unspecified) -> Gender.UNSPECIFIED.code
                else -> ""
            },
            country = when (this@toUserAccountDetails[InputId.COUNTRY]?.text ?: "") {
                // Country uses the same label-to-code matching as gender; any other text becomes
                // "".
                resourceProvider.getString(R.string.country_uk) -> Country.UK.code
                resourceProvider.getString(R.string.country_other) -> Country.OTHER.code
                else -> ""
            },
            telephone = this@toUserAccountDetails[InputId.TELEPHONE]?.text ?: ""
        )
    }

    /**
     * Sends the registration and handles its outcome. Every path through the listener ends by
     * hiding the loader if a view is still attached.
     */
    private fun sendRegisterAccountRequest(
        account: UserAccountDetails,
        password: String,
        marketingPreferences: Boolean,
        gigya: GigyaFeatureDTO?
    ) {
        createAccountHandler.register(account, password, marketingPreferences, gigya,
            object : SignUpListener {
                override fun onSuccess(account: UserAccountDetails) {
                    val origin = attachedView?.originScreen

                    // Users coming through the sign-in gate are logged with their visit count and
                    // gate screen; others only with their origin.
                    if (isLaunchGate()) {
                        analytics.logSignUpCompleted(origin, signInGateManager.totalVisits.get(),
                            attachedView?.currentGateScreen)
                    } else {
                        analytics.logSignUpCompleted(origin)
                    }


                    // Success only records analytics and hides the loader; it does not move the
                    // view elsewhere.
                    attachedView?.hideLoader()
                }

                override fun onSignUpFailed(error: GigyaCustomError) {
                    // An "email" field error is shown on the email input and focused. Any other
                    // entry posts the overall error message, once for each such entry.
                    if (error.formErrors != null) {
                        error.formErrors?.forEach { formErrors ->
                            when (formErrors.fieldName) {
                                "email" -> this@CreateAccountPresenter.displayError(InputId.EMAIL, formErrors.message, true)
                                else -> {
                                    messageBus.postMessage(ErrorMessage(error.message))
                                }
                            }
                        }
                    } else {
                        messageBus.postMessage(ErrorMessage(error.message))
                    }
                    // Runs after both branches, so the loader never stays up after a failed
                    // sign-up.
                    attachedView?.hideLoader()
                }

                private fun isLaunchGate(): Boolean {
                    // A non-null signInGateState on the view means the sign-up started from the
                    // sign-in gate.
                    return attachedView?.signInGateState != null
                }
            })
    }

    /**
     * Does nothing if no view is attached or the form has no element for inputId. Focus moves only
     * when requestFocus is true.
     */
    private fun displayError(inputId: InputId, message: String, requestFocus: Boolean = false) {
        attachedView?.formData?.get(inputId)?.let { formElement ->
            formElement.onError(message)
            if (requestFocus) {
                formElement.requestFocus()
            }
        }
    }
}
