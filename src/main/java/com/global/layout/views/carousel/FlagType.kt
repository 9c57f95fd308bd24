/*
 * Flag kinds with their string values. fromString matches exactly and falls back to UNKNOWN, and
 * declaration order sets sort order.
 */
package com.global.layout.views.carousel

enum class FlagType(val value: String) {
    UNKNOWN("unknown"),
    LIVE("live"),
    BREAKING_NEWS("breaking"),
    EXCLUSIVE("exclusive");

    companion object {
        fun fromString(string: String): FlagType {
            values().forEach {
                if (string == it.value) return it
            }

            return UNKNOWN
        }
    }
}
