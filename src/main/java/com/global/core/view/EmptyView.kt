package com.global.core.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A view that can show an "empty" state with a description and an optional icon.
 */
interface EmptyView {
    fun showEmpty(descriptionText: String)

    /**
     * Both arguments are resource ids: a string for the description and a drawable for the icon.
     */
    fun showEmpty(@StringRes descriptionText: Int, @DrawableRes icon: Int)

    fun hideEmpty()
}
