/*
 * A base delegate that sends error requests to the error view from a provider, asking for the view
 * again on each call, and runs a callback after each shown error.
 */
package com.global.error

import androidx.annotation.StringRes

abstract class AbstractErrorViewDelegate : IErrorViewDelegate {

    /**
     * Must be set by initErrorView before showError or hideError, or reading this lateinit
     * property throws.
     */
    protected lateinit var errorViewProvider: () -> AbstractErrorView?
    protected var doOnError: () -> Unit = { }

    override fun initErrorView(viewProvider: () -> AbstractErrorView?, doOnError: () -> Unit) {
        this.errorViewProvider = viewProvider
        this.doOnError = doOnError
    }

    override fun showError(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        errorViewProvider()?.show(titleRes, descriptionRes)
        doOnError()
    }

    override fun hideError() {
        errorViewProvider()?.hide()
    }
}
