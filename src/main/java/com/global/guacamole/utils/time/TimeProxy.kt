package com.global.guacamole.utils.time

/**
 * The app's clock: time is read through here rather than from System directly.
 */
object TimeProxy {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
