package com.global.notification.push.optin

/**
 * Type of completion message to be displayed after saving push opt-in preferences.
 */
enum class CompletionMessage {
    /** Preference changes made/detected */
    CHANGES,

    /** LBC changes made/detected */
    LBC_CHANGES,

    /** No preference changes made/detected */
    NO_CHANGES
}
