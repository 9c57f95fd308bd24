package com.global.userconsent.sourcepoint.repo

import java.util.ArrayList

/**
 * The custom consents configured in our Sourcepoint setup. We call these custom in the Sourcepoint
 * dashboard. Once you select to show a consent then they count to be in this sourcepoint set of ids.
 */
data class CustomConsent(
        val enabledPurposes: ArrayList<String>,
        val enabledVendors: ArrayList<String>
)
