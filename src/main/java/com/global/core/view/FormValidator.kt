/*
 * Validates form fields keyed by an enum: implementers check one field in validateInput, and
 * validate runs that check over every entry. Only visible fields that fail get onError called with
 * their message, and validate returns true only when there are none.
 */
package com.global.core.view

interface FormValidator<T: Enum<T>> {

    fun validate(formData: HashMap<T, FormElement>): Boolean {
        val validationResult =
            formData.map { entry ->
                val result = validateInput(entry.key, entry.value.text, entry.value.optionalText, entry.value.widgetValidator)
                Pair(entry.value, result)
            }
        // Hidden fields are still validated, but their failures are ignored.
        val warnings = validationResult.filter { it.first.isVisible  && it.second.valid.not() }
        warnings.forEach {
            it.first.onError.invoke(it.second.errorMessage)
        }
        return warnings.isEmpty()
    }

    fun validateInput(inputId: T, inputValue: String, optionalInput: String = "", widgetValidator: () -> Boolean = { true }): Result

    data class Result(
        val valid: Boolean,
        val errorMessage: String
    ){
        companion object {
            val SUCCESS = Result(true, "")

            fun error(errorMessage: String) = Result(false, errorMessage)
        }
    }
}
