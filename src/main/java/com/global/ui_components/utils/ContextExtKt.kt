package com.global.ui_components.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Return true if screen reader is enabled (e.g. TalkBack)
 */
fun Context.isScreenReaderEnabled() =
    with(getAccessibilityManager()) {
        // isScreenReaderEnabled needs both accessibility enabled and touch exploration, which
        // screen readers like TalkBack turn on; a null manager counts as false.
        this != null &&
                isEnabled &&
                isTouchExplorationEnabled
    }

/**
 * Adds a listener that will be fired whenever accessibility state has changed
 */
fun Context.addAccessibilityStateChangeListener(listener: AccessibilityManager.AccessibilityStateChangeListener) {
    // No-op if the service is unavailable.
    getAccessibilityManager()?.addAccessibilityStateChangeListener(listener)
}

/**
 * Returns an [AccessibilityManager] accessed via [Context.getSystemService] or null
 */
fun Context.getAccessibilityManager() =
    getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
