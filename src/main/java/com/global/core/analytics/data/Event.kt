/*
 * Lists the analytics events the app records, each with the name string it is reported under.
 */
package com.global.core.analytics.data

enum class Event(val eventName: String) {
    OPENED("app did open"),
    FOREGROUNDED("app_go_foreground"),
    BACKGROUNDED("app_go_background"),
    STREAM_STARTED("stream start"),
    STREAM_STOPPED("stream stop"),
    STREAM_PAUSED("stream pause"),
    NAVIGATION("navigation"),
    VIEW_ARTICLE("article view"),
    VIEW_GALLERY("gallery view"),
    UNKNOWN("")
}
