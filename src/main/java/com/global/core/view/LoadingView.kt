/*
 * Anything that can show or hide a loading state when asked.
 */
package com.global.core.view

interface LoadingView {
    fun setLoading(isLoading: Boolean)
}
