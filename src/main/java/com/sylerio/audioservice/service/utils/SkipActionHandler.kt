/*
 * Implemented by whatever should run when SkipActionProvider's custom skip action fires.
 */
package com.sylerio.audioservice.service.utils

interface SkipActionHandler {
    fun skipFromNotification()
}
