package com.global.core.accessibility.activity

interface IAccessibilityActivity {
    /**
     * Sets the page title read by screen readers from a string resource; null leaves it unchanged.
     */
    fun setTitleForAccessibility(accessibilityPageTitleStringId: Int?)

    fun setHomeActionContentDescription(description: String?)
}
