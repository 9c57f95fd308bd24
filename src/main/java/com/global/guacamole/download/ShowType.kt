/*
 * Lists the two show kinds, each carrying a fixed integer dbCode.
 */
package com.global.guacamole.download

enum class ShowType(val dbCode: Int) {
    PODCAST(0),
    RADIO(1)
}
