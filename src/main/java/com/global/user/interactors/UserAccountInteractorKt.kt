/*
 * Returns the default when the element is null or its text is empty.
 */
@file:JvmName("UserAccountInteractorKt")

package com.global.user.interactors

import com.global.core.view.FormElement

internal fun FormElement?.valueOrDefault(defaultValue: String) =
    if (this?.text.isNullOrEmpty()) defaultValue else this!!.text
