/*
 * A fragment exposing the string resource used as its accessibility title.
 */
package com.global.core.accessibility.fragment

import androidx.annotation.StringRes

interface IAccessibilityFragment {
    @get:StringRes
    val pageTitleForAccessibility: Int
}
