/*
 * Hooks into stream play and stop, and asynchronously decorates stream URLs.
 */
package com.global.corecontracts.ads

import io.reactivex.Single

interface InAudioStreamAdsCoordinator {

    fun init()
    fun onPlay(url: String = "")
    fun onStop()

    fun decorateUrl(url: String): Single<String>
}
