/*
 * Width by height; area widens to Long before multiplying, avoiding Int overflow.
 */
package com.global.ads.startup.views.exoplayer.model

data class Dimension(val width: Int, val height: Int) {
    val area: Long get() = width.toLong() * height
}
