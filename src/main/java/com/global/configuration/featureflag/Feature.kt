/*
 * Lists the feature flags, each with the key used to look up its experiment variant.
 */
package com.global.configuration.featureflag

enum class Feature(val key: String) {
    AUTHENTICATED_CONSENT("authenticated_consent_lig8_082021"),
    MPARTICLE("mparticle_lig273_082021"),
    PODCAST_SUBSCRIPTION("podcast_subscription_dig3996_092021"),
    RECOMMENDATIONS("recommendations_lig10_092021")
}
