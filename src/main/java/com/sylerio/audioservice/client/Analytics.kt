package com.sylerio.audioservice.client

/**
 * Where the audio service reports log lines and caught exceptions; the host app supplies it.
 */
interface Analytics {
    fun log(string: String)
    /**
     * Receives exceptions the service has already caught and handled.
     */
    fun logException(throwable: Throwable)
}
