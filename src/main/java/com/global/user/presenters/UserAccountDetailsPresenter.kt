/*
 * Drives a profile screen that shows the signed-in user's account read-only, switches it into an
 * editable form and sends edits back through the account info handler. On attach it subscribes to
 * the signed-in account stream, caches each account and copies it into the view's form elements,
 * turning gender, country and birth-date parts into display text. On save it validates the form,
 * reverses that mapping into a new details object and passes it, together with the cached copy, to
 * the handler. The cached account is shared state: cancel rebuilds the form from it, the
 * change-password entry depends on its login provider, and its identity fields are carried into
 * every update.
 */
package com.global.user.presenters

import android.content.Intent
import com.global.core.IResourceProvider
import com.global.core.injection.SchedulersProvider
import com.global.core.view.FormElement
import com.global.core.view.resetErrorState
import com.global.core.view.setEditableMode
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.signin.Country
import com.global.guacamole.data.signin.Gender
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.Presenter
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.gigya.ISetAccountInfoHandler
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.UserAccountDetailsUpdateListener
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.models.ISignInUserModel
import com.global.user.presenters.FormValidatorRules.Companion.parseDate
import com.global.user.presenters.InputId.COUNTRY
import com.global.user.presenters.InputId.DATE_OF_BIRTH
import com.global.user.presenters.InputId.EMAIL
import com.global.user.presenters.InputId.FIRST_NAME
import com.global.user.presenters.InputId.GENDER
import com.global.user.presenters.InputId.POST_CODE
import com.global.user.presenters.InputId.SURNAME
import com.global.user.presenters.InputId.TELEPHONE
import com.global.user.views.ChangePasswordActivity
import com.global.user.views.UserAccountDetailsView
import com.global.user.views.UserAccountDetailsViewListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

internal class UserAccountDetailsPresenter(
        private val resourceProvider: IResourceProvider,
        private val signInUserModel: ISignInUserModel,
        private val setAccountInfoHandler: ISetAccountInfoHandler,
        private val formValidator: IUserAccountFormValidator,
        private val messageBus: IMessageBus,
        private val analytics: UserAnalytics,
        private val schedulersProvider: SchedulersProvider,
        private val globalConfigInteractor: GlobalConfigInteractor) : Presenter<UserAccountDetailsView>() {

    /**
     * Null outside attach and detach; every callback goes through it, so stream emissions or
     * update results that arrive after detach touch no view.
     */
    private var attachedView: UserAccountDetailsView? = null
    /**
     * Latest account received from the sign-in model.
     */
    private var userAccountDetails: UserAccountDetails = UserAccountDetails()

    /**
     * Title, field editability and toolbar all follow the flag, and entering edit mode focuses the
     * email field. The change-password entry shows only in read mode and only for accounts whose
     * login provider is the local one.
     */
    private fun setEditableMode(view: UserAccountDetailsView, editable: Boolean) {
        val title = if (editable) R.string.user_edit_profile_title else R.string.user_view_profile_title
        view.title = resourceProvider.getString(title)
        view.formData.setEditableMode(editable)
        if (editable) view.formData[InputId.EMAIL]?.requestFocus?.invoke()
        view.toolbar?.setEditableMode(editable)
        view.setChangePasswordVisibility(!editable && isLoginByEmail())
    }

    private val viewListener = object : UserAccountDetailsViewListener {
        override fun onEditClicked() {
            analytics.logEditUserDetailsTapped()
            attachedView?.let { setEditableMode(it, true) }
        }

        // Old error markers are cleared before validating so they don't outlive a new attempt.
        // Only a passing form leaves edit mode and starts loading; loading is turned off by the
        // failure callback or by the next account emission, not by the success callback.
        override fun onSaveClicked() {
            attachedView?.let {
                it.formData.resetErrorState()
                if (formValidator.validate(it.formData)) {
                    setEditableMode(it, false)
                    it.setLoading(true)
                    sendUpdateUserAccountRequest(toUserAccountDetails(it.formData, it.getDateFormatPattern()))
                }
            }
        }

        // Throws away edits by refilling the form from the cached account, then clears any error
        // markers left by a failed save.
        override fun onCancelClicked() {
            attachedView?.let {
                setEditableMode(it, false)
                setData(it.formData, userAccountDetails)
                it.formData.resetErrorState()
            }
        }

        override fun onChangePasswordClicked() {
            attachedView?.startActivity { Intent(it, ChangePasswordActivity::class.java) }
        }
    }

    override fun onAttach(view: UserAccountDetailsView) {
        attachedView = view

        // The form starts read-only and loading until the first account arrives.
        setEditableMode(view, false)
        updateTelephoneVisibility(view)
        view.addListener(viewListener)

        view.setLoading(true)

        // Empty optionals are filtered out, so a signed-out state leaves the form as it was. Work
        // runs on the background scheduler and results arrive on the main one.
        val userAccountObservable =
                signInUserModel
                        .getSignedInAccountObservable()
                        .filter { it.isPresent() }
                        .map { it.get() }
                        .subscribeOn(schedulersProvider.background)
                        .observeOn(schedulersProvider.main)

        userAccountObservable.subscribeUntilDetached {
            // The cache is replaced before the form is filled, so cancel and the login-provider
            // check both use the newest account.
            userAccountDetails = it
            attachedView?.let {
                setData(it.formData, userAccountDetails)
                it.setLoading(false)
                it.setChangePasswordVisibility(isLoginByEmail())
            }

        }
    }

    /**
     * A missing telephone element is skipped; otherwise its visibility follows the configuration
     * feature flag.
     */
    private fun updateTelephoneVisibility(view: UserAccountDetailsView) {
        view.formData[InputId.TELEPHONE]?.let {
            it.isVisible = globalConfigInteractor.features.settings.telephoneFieldEnabled
        }
    }

    /**
     * Compares the stored login provider string with the local provider's gigya value.
     */
    private fun isLoginByEmail() = userAccountDetails.loginProvider == SocialProvider.LOCAL.gigyaValue

    /**
     * The listener is removed before the base detach runs and the view reference is cleared last,
     * so any later callbacks do nothing.
     */
    override fun onDetach(view: UserAccountDetailsView) {
        attachedView?.removeListener(viewListener)
        super.onDetach(view)
        attachedView = null
    }

    /**
     * Elements missing from the map are skipped by the safe calls.
     */
    private fun setData(formData: HashMap<InputId, FormElement>, userAccountDetails: UserAccountDetails) {
        formData[InputId.FIRST_NAME]?.text= userAccountDetails.firstName
        formData[InputId.SURNAME]?.text = userAccountDetails.lastName
        formData[InputId.EMAIL]?.text = userAccountDetails.email
        formData[InputId.POST_CODE]?.text = userAccountDetails.postCode
        formData[InputId.GENDER]?.text = getGenderDisplayName(userAccountDetails)
        formData[InputId.DATE_OF_BIRTH]?.text = getDateOfBirth(userAccountDetails)
        formData[InputId.COUNTRY]?.text = getCountry(userAccountDetails)
        formData[InputId.TELEPHONE]?.text = userAccountDetails.telephone
    }

    /**
     * Any code that is not female, male or unspecified, including an empty one, is shown as an
     * empty string.
     */
    private fun getGenderDisplayName(userAccountDetails: UserAccountDetails): String {
        val gender = userAccountDetails.gender

        return when (gender) {
            Gender.FEMALE.code -> resourceProvider.getString(R.string.gender_female)
            Gender.MALE.code -> resourceProvider.getString(R.string.gender_male)
            Gender.UNSPECIFIED.code -> resourceProvider.getString(R.string.gender_unspecified)
            else -> ""
        }
    }

    private fun getDateOfBirth(userAccountDetails: UserAccountDetails): String {
        // Missing or malformed birth date parts leave the field empty
        return try {
            val attachedView = attachedView
            // The stored month is 1-based and Calendar's is 0-based, hence the minus one. For
            // example, "1990", "3", "7" formats 7 March 1990 with the view's pattern. A null
            // pattern when no view is attached also ends in the empty result.
            SimpleDateFormat(attachedView?.getDateFormatPattern(), Locale.UK)
                    .format(Calendar.getInstance().apply {
                        set(Calendar.YEAR, Integer.valueOf(userAccountDetails.yearOfBirth))
                        set(Calendar.MONTH, Integer.valueOf(userAccountDetails.monthOfBirth) - 1)
                        set(Calendar.DAY_OF_MONTH, Integer.valueOf(userAccountDetails.dayOfBirth))
                    }.time)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Only the UK and other codes have display text; any other value is shown empty.
     */
    private fun getCountry(userAccountDetails: UserAccountDetails): String {
        val country = userAccountDetails.country

        return when (country) {
            Country.UK.code -> resourceProvider.getString(R.string.country_uk)
            Country.OTHER.code -> resourceProvider.getString(R.string.country_other)
            else -> ""
        }
    }

    /**
     * Identity and login fields are not in the form, so they are copied from the cached account.
     * The parsed date is split back into unpadded parts with the month made 1-based again, e.g. 7
     * March 1990 gives "7", "3", "1990".
     */
    private fun toUserAccountDetails(formData: HashMap<InputId, FormElement>, dateFormatPattern: String): UserAccountDetails {
        val calendar = Calendar.getInstance()
        calendar.time = formData[DATE_OF_BIRTH]?.text.orEmpty().parseDate(dateFormatPattern)

        val uid = userAccountDetails.uid
        val uidSignature = userAccountDetails.uidSignature
        val uidSignatureTimestamp = userAccountDetails.uidSignatureTimestamp
        val loginProvider = userAccountDetails.loginProvider
        val firstName = formData[FIRST_NAME]?.text.orEmpty()
        val lastName = formData[SURNAME]?.text.orEmpty()
        val email = formData[EMAIL]?.text.orEmpty()
        val dayOfBirth = calendar.get(Calendar.DAY_OF_MONTH).toString()
        val monthOfBirth = Integer.toString(calendar.get(Calendar.MONTH) + 1)
        val yearOfBirth = calendar.get(Calendar.YEAR).toString()
        val postCode = formData[POST_CODE]?.text.orEmpty()

        // Gender and country are recovered by comparing the shown text with the same resource
        // strings setData wrote, so text matching none of them becomes an empty code.
        val genderText = formData[GENDER]?.text.orEmpty()
        val gender: String = when {
            genderText == resourceProvider.getString(R.string.gender_male) -> Gender.MALE.code
            genderText == resourceProvider.getString(R.string.gender_female) -> Gender.FEMALE.code
            genderText == resourceProvider.getString(R.string.gender_unspecified) -> Gender.UNSPECIFIED.code
            else -> ""
        }

        val countryText = formData[COUNTRY]?.text.orEmpty()
        val country: String = when {
            countryText == resourceProvider.getString(R.string.country_uk) -> Country.UK.code
            countryText == resourceProvider.getString(R.string.country_other) -> Country.OTHER.code
            else -> ""
        }

        val telephone = formData[TELEPHONE]?.text.orEmpty()

        return UserAccountDetails(uid, uidSignature, uidSignatureTimestamp, loginProvider, firstName, lastName, email, dayOfBirth, monthOfBirth, yearOfBirth, postCode, gender, country, telephone)
    }

    private fun sendUpdateUserAccountRequest(userAccountDetails: UserAccountDetails) {
        // Sends both the edited and the cached details. On failure the error is posted to the
        // message bus, loading stops and edit mode reopens with the user's input still in the
        // form.
        setAccountInfoHandler.updateUserAccountDetails(userAccountDetails, this@UserAccountDetailsPresenter.userAccountDetails, object : UserAccountDetailsUpdateListener {
            override fun onUpdateFailed(error: GigyaCustomError) {
                messageBus.postMessage(ErrorMessage(error.message))
                attachedView?.let {
                    it.setLoading(false)
                    setEditableMode(it, true)
                }
            }

            // The view is not touched here; only the sign-in model is given the updated details.
            override fun onSuccess(updatedDetails: UserAccountDetails) {
                analytics.logAccountDetailsUpdated()
                signInUserModel.setUserDetails(updatedDetails)
            }
        })
    }
}
