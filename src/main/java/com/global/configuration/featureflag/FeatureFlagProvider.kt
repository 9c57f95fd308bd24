package com.global.configuration.featureflag

import io.reactivex.Observable

/**
 * Implementations should emit again whenever a flag's value changes.
 */
interface FeatureFlagProvider {

    /**
     * Preloads feature flags to be accessed at any point
     */
    fun preloadFeatureFlags()

    /**
     * @param feature the [Feature] to check; emits whether it's enabled or disabled
     */
    fun isEnabled(feature: Feature): Observable<Boolean>
}
