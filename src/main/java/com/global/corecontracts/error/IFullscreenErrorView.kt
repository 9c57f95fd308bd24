/*
 * Lets callers report a network failure or a data failure to a full-screen error view.
 */
package com.global.corecontracts.error

interface IFullscreenErrorView {
    fun onNetworkError()
    fun onDataError()
}
