/*
 * Ad player kinds, parsed ignoring case; null or unknown text gives NONE.
 */
package com.global.corecontracts.ads

enum class AdPlayer {
    NONE,
    EXOPLAYER;

    companion object {

        fun fromString(value: String?): AdPlayer =
            values().find { it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
