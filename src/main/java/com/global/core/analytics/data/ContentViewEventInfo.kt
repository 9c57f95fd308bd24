/*
 * Event payload for a content view, carrying the given Event, an optional brand and the viewed
 * URL.
 */
package com.global.core.analytics.data

import com.global.guacamole.brand.Brand

class ContentViewEventInfo(event: Event, val brand: Brand?, val url: String) : EventInfo(event)
