/*
 * A form toolbar that can be switched into or out of editable mode.
 */
package com.global.core.view

interface FormViewToolbar {
    fun setEditableMode(editable: Boolean)
}
