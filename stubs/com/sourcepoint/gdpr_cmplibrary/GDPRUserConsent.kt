// Stand-in for the Sourcepoint GDPR library (not served): a collected consent.
package com.sourcepoint.gdpr_cmplibrary

data class GDPRUserConsent(
    val acceptedCategories: ArrayList<String>,
    val acceptedVendors: ArrayList<String>,
    val consentString: String
)
