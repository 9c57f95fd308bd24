package com.global.ads.startup.views.exoplayer.model

/**
 * The advertising id fields of an IMA request; [is_lat] is the device's limit-ad-tracking flag.
 */
data class AdTrackingParameters(
    val idType: String,
    val is_lat: Boolean?,
    val rdid: String?,
    val userConsented: Boolean,
    val cmpPresent: Boolean,
    val iabUserConsentString: String?
)
