package com.global.core.view

/**
 * Resets the error state of all [FormElement]s.
 */
fun <T : Enum<T>> HashMap<T, FormElement>.resetErrorState() {
    // Map keys are ignored; every element is reset whatever enum key it is under.
    values.forEach {
        it.resetErrorState()
    }
}

/**
 * Sets editable mode on all [FormElement]s.
 *
 * @param editable: should input text be editable
 */
fun <T : Enum<T>> HashMap<T, FormElement>.setEditableMode(editable: Boolean) {
    // Every element gets the same editable flag.
    values.forEach {
        it.setEditableMode(editable)
    }
}
