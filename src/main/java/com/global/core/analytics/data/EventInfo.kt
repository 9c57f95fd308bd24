/*
 * Sealed base for analytics payloads, each holding its Event, so a when over its subclasses can be
 * exhaustive.
 */
package com.global.core.analytics.data

sealed class EventInfo(val event: Event)
