/*
 * Lists the single action the playbar can offer; NONE means none.
 */
package com.global.playbar.data

enum class PlaybarActionType {
    NONE,
    SKIP,
    BACK_TO_LIVE
}
