/*
 * Callback through which the ad view asks its host to close.
 */
package com.global.ads.startup.views

interface IAdVideoViewHost {
    fun dismissAd()
}
