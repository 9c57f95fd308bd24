/*
 * Validates one form field at a time by sending its input id to the matching rule in
 * FormValidatorRules and returning that rule's result. The second string carries a paired value
 * that only the new-password, confirm-password, date-of-birth and postcode rules read. The widget
 * callback is passed only to the telephone rule. The when has no else branch, so it must name
 * every InputId value.
 */
package com.global.user.presenters

import com.global.core.view.FormValidator

internal class UserAccountFormValidator(
    private val rules: FormValidatorRules) : IUserAccountFormValidator {

    override fun validateInput(
        inputId: InputId,
        inputValue: String,
        optionalInput: String,
        widgetValidator: () -> Boolean): FormValidator.Result =
            when (inputId) {
                InputId.EMAIL -> rules.validateEmail(inputValue)
                InputId.PASSWORD -> rules.validatePassword(inputValue)
                InputId.OLD_PASSWORD -> rules.validateOldPassword(inputValue)
                InputId.NEW_PASSWORD -> rules.validateNewPassword(inputValue, optionalInput)
                InputId.CONFIRM_PASSWORD -> rules.validateConfirmNewPassword(inputValue, optionalInput)
                InputId.FIRST_NAME -> rules.validateFirstName(inputValue)
                InputId.SURNAME -> rules.validateSurname(inputValue)
                InputId.DATE_OF_BIRTH -> rules.validateDateOfBirth(inputValue, optionalInput)
                InputId.POST_CODE -> rules.validatePostcode(inputValue, optionalInput)
                InputId.GENDER -> rules.validateGender(inputValue)
                InputId.COUNTRY -> rules.validateCountry(inputValue)
                InputId.TELEPHONE -> rules.validateTelephone(inputValue, widgetValidator)
            }
}
