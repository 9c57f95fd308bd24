/*
 * Interface for sending named analytics events with Bundle parameters and for reporting
 * exceptions.
 */
package com.global.core.analytics

import android.os.Bundle
import com.global.guacamole.brand.Brand

interface AnalyticsLogger {
    fun logEvent(eventName: String, bundle: Bundle = Bundle())

    fun logException(throwable: Throwable)

    /**
     * Member extension that writes the brand id and name into the receiver and returns that same
     * Bundle for chaining.
     */
    fun Bundle.topUpWithBrand(brand: Brand): Bundle = apply {
        putInt("brand_id", brand.brandId)
        putString("brand_name", brand.name)
    }
}
