package com.global.user.settings

/**
 * The sign-out row as the widget adapter drives it.
 */
interface SignOutWidgetItemView {
    /**
     * Whether its button shows is the only state this row takes.
     */
    fun setSignOutButtonState(visible: Boolean)
}
