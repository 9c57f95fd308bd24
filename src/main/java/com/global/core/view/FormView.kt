package com.global.core.view

/**
 * A form whose inputs are keyed by the enum T.
 */
interface FormView<T : Enum<T>> {
    /**
     * Each enum constant maps to at most one FormElement, as map keys are unique.
     */
    val formData: HashMap<T, FormElement>

    /**
     * Null when the form has no editable-mode toolbar.
     */
    val toolbar: FormViewToolbar?

    var title: String
}
