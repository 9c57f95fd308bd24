/*
 * Defines analytics events for the brand notification prompt, each exposed as an Rx transformer so
 * it can be attached to a stream with compose. Impl sends every event through the wrapped logger.
 */
package com.global.notification.push

import android.os.Bundle
import com.global.core.analytics.AnalyticsLogger
import io.reactivex.ObservableTransformer

interface NotificationsAnalytics : AnalyticsLogger {

    fun <T> notificationSubscribedPrompt(brandId: Int, brandName: String): ObservableTransformer<T, T>
    fun <T> notificationUnsubscribedPrompt(brandId: Int, brandName: String): ObservableTransformer<T, T>
    fun <T> notificationOptInDismissed(brandId: Int, brandName: String): ObservableTransformer<T, T>

    /**
     * Delegation by analyticsLogger supplies logEvent and the rest of AnalyticsLogger, so Impl
     * adds only the three event builders.
     */
    class Impl(private val analyticsLogger: AnalyticsLogger) : NotificationsAnalytics,
        AnalyticsLogger by analyticsLogger {

        override fun <T> notificationSubscribedPrompt(brandId: Int, brandName: String): ObservableTransformer<T, T> {
            // The event is logged once, when the transformer is applied to an upstream, not for
            // each emission. The upstream is returned unchanged.
            return ObservableTransformer {
                // All three events carry the same bundle keys, brand_id and brand_name, and differ
                // only in the event name.
                logEvent("notification_subscribed_prompt", Bundle()
                    .apply {
                        putInt("brand_id", brandId)
                        putString("brand_name", brandName)
                    })
                it
            }
        }

        override fun <T> notificationUnsubscribedPrompt(brandId: Int, brandName: String): ObservableTransformer<T, T> {
            return ObservableTransformer {
                logEvent("notification_unsubscribed_prompt", Bundle()
                    .apply {
                        putInt("brand_id", brandId)
                        putString("brand_name", brandName)
                    })
                it
            }
        }

        override fun <T> notificationOptInDismissed(brandId: Int, brandName: String): ObservableTransformer<T, T> {
            return ObservableTransformer {
                logEvent("notification_opt_in_dismissed", Bundle()
                    .apply {
                        putInt("brand_id", brandId)
                        putString("brand_name", brandName)
                    })
                it
            }
        }

    }
}
