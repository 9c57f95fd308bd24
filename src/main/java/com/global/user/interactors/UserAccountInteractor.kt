/*
 * Loads the signed-in account once and keeps it as the base record. Edited form fields are merged
 * over that record, sent to the account handler, and each result is stored back in the sign-in
 * model. getAccount must emit before the other methods can succeed, since they all read the cached
 * record.
 */
package com.global.user.interactors

import com.global.core.IResourceProvider
import com.global.core.view.FormElement
import com.global.guacamole.data.signin.Country
import com.global.guacamole.data.signin.Gender
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.R
import com.global.user.gigya.ISetAccountInfoHandler
import com.global.user.models.ISignInUserModel
import com.global.user.presenters.FormValidatorRules
import com.global.user.presenters.IUserAccountFormValidator
import com.global.user.presenters.InputId

import io.reactivex.Observable

import java.util.Calendar
import java.util.HashMap

class UserAccountInteractor(
    private val signInUserModel: ISignInUserModel,
    private val formValidator: IUserAccountFormValidator,
    private val accountHandler: ISetAccountInfoHandler,
    private val resourceProvider: IResourceProvider
) {

    /**
     * Set only by getAccount. Reading it before that throws, which is why isFormValid checks
     * isInitialized.
     */
    lateinit var userAccountDetails: UserAccountDetails

    fun getAccount(): Observable<UserAccountDetails>{
        // Takes only the first emission. If no one is signed in, the stream completes without a
        // value and the cached record stays unset.
        return signInUserModel.getSignedInAccountObservable().take(1)
                .filter{it.isPresent}
                .map {
                    userAccountDetails = it.get()
                    userAccountDetails
                }
    }

    fun isFormValid(formData: HashMap<InputId, FormElement>): Boolean {
        return formValidator.validate(formData) && this::userAccountDetails.isInitialized
    }

    fun updateUserAccountDetails(formData: HashMap<InputId, FormElement>, dateFormatPattern: String):
            Observable<UserAccountDetails> {
        // Sends the merged record together with the previously loaded one, and writes each emitted
        // result back to the sign-in model.
        return accountHandler.updateUserAccountDetails(
            toUserAccountDetails(
                formData,
                dateFormatPattern,
                resourceProvider
            ), userAccountDetails
        )
            .doOnNext { signInUserModel.setUserDetails(it) }
    }

    fun toUserAccountDetails(form: HashMap<InputId, FormElement>, dateFormatPattern: String,
                             resourceProvider: IResourceProvider): UserAccountDetails {
        val calendar = Calendar.getInstance()

        // With no date text, the calendar keeps the current date. That date is used only where a
        // stored birth field is empty.
        if (form[InputId.DATE_OF_BIRTH]?.text?.isNotEmpty() == true) {
            calendar.time = FormValidatorRules.parseDate(
                form[InputId.DATE_OF_BIRTH]?.text!!,
                dateFormatPattern
            )!!
        }

        // Identity and signature fields always come from the loaded record; the form cannot change
        // them.
        val uid = userAccountDetails.uid
        val uidSignature = userAccountDetails.uidSignature
        val uidSignatureTimestamp = userAccountDetails.uidSignatureTimestamp
        val loginProvider = userAccountDetails.loginProvider

        // A missing or empty field keeps the stored value.
        val emailAddress = form[InputId.EMAIL].valueOrDefault(userAccountDetails.email)
        val firstName = form[InputId.FIRST_NAME].valueOrDefault(userAccountDetails.firstName)
        val lastName = form[InputId.SURNAME].valueOrDefault(userAccountDetails.lastName)
        // Each birth field keeps its stored value and falls back to the calendar only when that
        // value is empty.
        val day = if (userAccountDetails.dayOfBirth.isEmpty())
            calendar[Calendar.DATE].toString()
        else
            userAccountDetails.dayOfBirth
        // Calendar months are zero-based, so March gives 2 and is stored as "3".
        val month = if (userAccountDetails.monthOfBirth.isEmpty())
            (calendar[Calendar.MONTH] + 1).toString()
        else
            userAccountDetails.monthOfBirth
        val year = if (userAccountDetails.yearOfBirth.isEmpty()) calendar[Calendar.YEAR].toString()
        else
            userAccountDetails.yearOfBirth

        val postCode = form[InputId.POST_CODE].valueOrDefault(userAccountDetails.postCode)
        val genderText = form[InputId.GENDER]?.text ?: ""
        // The selected text is compared with the localised labels. An empty or unrecognised label
        // keeps the stored gender code.
        val genderValue = when {
            genderText == resourceProvider.getString(R.string.gender_male) -> Gender.MALE.code
            genderText == resourceProvider.getString(R.string.gender_female) -> Gender.FEMALE.code
            genderText == resourceProvider.getString(R.string.gender_unspecified) ->
                Gender.UNSPECIFIED.code
            else -> userAccountDetails.gender
        }

        val countryText = form[InputId.COUNTRY]?.text ?: ""
        // Only the two known labels map to codes; anything else keeps the stored country.
        val countryValue = when {
            countryText == resourceProvider.getString(R.string.country_uk) -> Country.UK.code
            countryText == resourceProvider.getString(R.string.country_other) -> Country.OTHER.code
            else -> userAccountDetails.country
        }

        val phoneNumber = form[InputId.TELEPHONE].valueOrDefault(userAccountDetails.telephone)

        return UserAccountDetails(uid, uidSignature, uidSignatureTimestamp, loginProvider,
            firstName, lastName, emailAddress, day, month, year, postCode,
            genderValue, countryValue, phoneNumber)
    }
}
