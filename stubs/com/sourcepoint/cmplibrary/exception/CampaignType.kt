// Stand-in for the Sourcepoint consent library (not served).
package com.sourcepoint.cmplibrary.exception

/**
 * Only GDPR; the library also has CCPA.
 */
enum class CampaignType { GDPR }
