/*
 * String-backed flag kinds; fromString needs an exact, case-sensitive match and returns UNKNOWN
 * for anything else. Declaration order is the sort order setFlags uses.
 */
package com.global.layout.views.page.item

enum class FlagType(val value: String) {
    UNKNOWN("unknown"),
    LIVE("live"),
    BREAKING_NEWS("breaking"),
    EXCLUSIVE("exclusive");

    companion object {
        fun fromString(string: String): FlagType {
            values().forEach { flagType ->
                if (string == flagType.value) {
                    return flagType
                }
            }

            return UNKNOWN
        }
    }
}
