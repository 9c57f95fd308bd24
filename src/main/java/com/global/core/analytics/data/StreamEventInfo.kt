/*
 * Stream payload pairing the given Event with the stream type, show name and optional brand.
 */
package com.global.core.analytics.data

import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.StreamType

class StreamEventInfo(event: Event, val type: StreamType, val showname: String, val brand: Brand?) :
    EventInfo(event)
