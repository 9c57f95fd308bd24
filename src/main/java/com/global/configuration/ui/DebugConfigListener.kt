package com.global.configuration.ui

/**
 * Actions of the debug screen that only the hosting activity can perform.
 */
interface DebugConfigListener {
    /**
     * Held as a function value, so it can be passed on without being invoked.
     */
    val restartMainActivity: () -> Unit

    fun openNotificationQRCode()

    fun openDebug()
}
