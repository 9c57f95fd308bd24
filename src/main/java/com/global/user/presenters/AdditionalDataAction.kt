/*
 * Actions for the additional-data screen: load the account, submit form inputs keyed by InputId
 * with a date format pattern, or abort.
 */
package com.global.user.presenters

import com.global.core.view.FormElement
import com.global.guacamole.mvi.MviAction

import java.util.HashMap

sealed class AdditionalDataAction: MviAction {

    object LoadAccountAction: AdditionalDataAction()

    data class SubmitAction(val formData: HashMap<InputId, FormElement>, val dateFormatPattern: String): AdditionalDataAction()

    object AbortAction: AdditionalDataAction()
}
