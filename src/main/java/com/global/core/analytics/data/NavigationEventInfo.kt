/*
 * Navigation payload whose event is always NAVIGATION, holding an optional brand and the section
 * reached.
 */
package com.global.core.analytics.data

import com.global.guacamole.brand.Brand

class NavigationEventInfo(val brand: Brand?, val section: Navigation) :
    EventInfo(Event.NAVIGATION)
