package com.global.guacamole.brand.host.views

/**
 * The pages of a brand that a deep link can open.
 */
enum class BrandHostPage {
    /**
     * PageDeepLinkAction carries one of these pages.
     */
    LIVE_RADIO,
    NEWS,
    SCHEDULE,
    SETTINGS
}
