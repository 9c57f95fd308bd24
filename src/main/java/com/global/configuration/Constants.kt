/*
 * Names the configuration keys, brand hub page path and fixed request header shared across the
 * configuration code.
 */
package com.global.configuration

const val BFF_URL = "BFF_URL"
const val BRAZE_LOGGING_KEY = "BRAZE_LOGGING_KEY"
const val GIGYA_SESSION_EXPIRATION_KEY = "GIGYA_SESSION_EXPIRATION_KEY"
const val ALEXA_FEATURE_KEY = "ALEXA_FEATURE_KEY"
const val BRAND_LIVE_VIDEO_FEATURE_KEY = "BRAND_LIVE_VIDEO_FEATURE_KEY"
const val SHARE_FEATURE_KEY = "SHARE_FEATURE_KEY"
const val BRAND_HUB_PAGE = "pages/brand-hub/"
const val HOME_FEATURE_KEY = "HOME_FEATURE_KEY"
/**
 * Unlike the other constants this is a Pair of header name and value, so it cannot be const.
 */
val GUSTO_HEADER = "X-GUSTO-MODE" to "avocado"
