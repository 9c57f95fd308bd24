/*
 * Shows network, data or resource-titled custom errors, and hides them.
 */
package com.global.error

import androidx.annotation.StringRes

interface ErrorView {
    fun showNetworkError()
    fun showDataError()
    fun showError(@StringRes titleRes: Int, @StringRes descriptionRes: Int)
    fun hideError()
}
