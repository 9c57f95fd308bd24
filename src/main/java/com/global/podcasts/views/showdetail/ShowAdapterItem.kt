/*
 * Sealed base for show-detail rows, where type holds one of the view-type constants that the
 * adapter switches on.
 */
package com.global.podcasts.views.showdetail

sealed class ShowAdapterItem(val type: Int) {
    companion object {
        const val HEADER = 0
        const val CHIPS = 1
        const val EPISODE = 2
        const val ERROR = 3
    }
}
