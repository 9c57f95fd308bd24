/*
 * Intents matching the additional-data actions one-to-one: load the account, submit form data with
 * a date format pattern, or abort.
 */
package com.global.user.presenters

import com.global.core.view.FormElement
import com.global.guacamole.mvi.MviIntent

import java.util.HashMap

sealed class AdditionalDataIntent: MviIntent {

    object LoadAccountIntent: AdditionalDataIntent()

    data class SubmitIntent(val formData: HashMap<InputId, FormElement>, val dateFormatPattern: String): AdditionalDataIntent()

    object AbortIntent: AdditionalDataIntent()
}
