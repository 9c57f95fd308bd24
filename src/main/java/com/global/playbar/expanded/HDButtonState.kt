/*
 * Three display modes for the HD button; GONE is the playbar state's default.
 */
package com.global.playbar.expanded

enum class HDButtonState {
    ACTIVE,
    INACTIVE,
    GONE
}
