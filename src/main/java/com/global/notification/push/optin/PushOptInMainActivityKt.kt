/*
 * Holds the delay in milliseconds used with opt-in confirmation messages.
 */
@file:JvmName("PushOptInMainActivityKt")

package com.global.notification.push.optin

internal const val MILLIS_BETWEEN_ACTIONS: Long = 800
