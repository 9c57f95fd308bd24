/*
 * Payload pairing any given Event with an optional brand and no further details.
 */
package com.global.core.analytics.data

import com.global.guacamole.brand.Brand

class StateEventInfo(event: Event, val brand: Brand?) : EventInfo(event)
