package com.global.core.analytics.crashlytics

/**
 * Logger wrapper over logging mechanism like Firebase Crashlytics
 */
interface CrashlyticsLogger {
    /**
     * Log additional data intended to accompany the next exception that will be captured with Crashlytics
     */
    fun log(msg: String)

    /**
     * Log a Throwable to Crashlytics as a non-fatal crash
     */
    fun logException(throwable: Throwable)
}
