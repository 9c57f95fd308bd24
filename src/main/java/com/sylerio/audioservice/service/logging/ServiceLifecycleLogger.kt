/*
 * Turns service lifecycle, memory and playback callbacks into breadcrumb messages for the crash
 * logger. Each public method builds one line naming the service class and the callback, queries
 * ServiceForegroundState at that moment, and appends the callback's argument where there is one.
 * All messages pass through log, which adds a shared prefix. Only the fields fixed at construction
 * are kept between calls.
 */
package com.sylerio.audioservice.service.logging

import android.app.Service
import android.content.ComponentCallbacks2
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat

import com.global.core.analytics.crashlytics.CrashlyticsLogger

class ServiceLifecycleLogger(
    private val crashlyticsLogger: CrashlyticsLogger,
    service: Service
) {

    /**
     * Built once for the same service; every log call queries it anew, so each message carries the
     * status at that moment, at the cost of one running-services lookup per message.
     */
    private val serviceState = ServiceForegroundState(service)
    private val prefix = "[S]"
    private val serviceClass = service::class.java
    /**
     * Class name without the package, used as the first word of each message.
     */
    private val serviceSimpleName = serviceClass.simpleName

    fun onBind(intent: Intent?) {
        log("$serviceSimpleName.onBind(), foreground: ${serviceState.isForeground()}, intent: '$intent'")
    }

    fun onUnbind(intent: Intent?) {
        log("$serviceSimpleName.onUnbind(), foreground: ${serviceState.isForeground()}, intent: '$intent'")
    }

    fun onRebind(intent: Intent?) {
        log("$serviceSimpleName.onRebind(), foreground: ${serviceState.isForeground()}, intent: '$intent'")
    }

    fun onDestroy() {
        log("$serviceSimpleName.onDestroy(), foreground: ${serviceState.isForeground()}")
    }

    fun onTaskRemoved(rootIntent: Intent) {
        log("$serviceSimpleName.onTaskRemoved(), foreground: ${serviceState.isForeground()}, intent: '$rootIntent'")
    }

    fun onStartCommand(intent: Intent?, flags: Int, startId: Int) {
        log("$serviceSimpleName.onStartCommand(), foreground: ${serviceState.isForeground()}, intent: '$intent'")
    }

    fun onMediaPlayerStateChanged(state: PlaybackStateCompat) {
        log(
            "$serviceSimpleName.onMediaPlayerStateChanged()," +
                " foreground: ${serviceState.isForeground()}, state: ${state.getStateName()}, state_dump: '$state'"
        )
    }

    fun onCreate() {
        log("$serviceSimpleName.onCreate(), foreground: ${serviceState.isForeground()}")
    }

    fun onSetServiceAsForeground() {
        log("$serviceSimpleName.onSetServiceAsForeground(), foreground: ${serviceState.isForeground()}")
    }

    fun onSetServiceAsBackground() {
        log("$serviceSimpleName.setServiceAsBackground(), foreground: ${serviceState.isForeground()}")
    }

    fun onTrimMemory(level: Int) {
        log("$serviceSimpleName.onTrimMemory(), foreground: ${serviceState.isForeground()}, level: ${level.getTrimLevel()}")
    }

    fun onLowMemory() {
        log("$serviceSimpleName.onLowMemory(), foreground: ${serviceState.isForeground()}")
    }

    /**
     * Every message gets the prefix, e.g. onCreate logs "[S] <simple name>.onCreate(), foreground:
     * TRUE".
     */
    private fun log(msg: String) {
        crashlyticsLogger.log("$prefix $msg")
    }

    /**
     * Maps the state code to a short label; unlisted codes fall back to UNKNOWN with the raw
     * number so the value is still visible.
     */
    private fun PlaybackStateCompat.getStateName(): String {
        return when (state) {
            PlaybackStateCompat.STATE_NONE -> "NONE"
            PlaybackStateCompat.STATE_PLAYING -> "PLAYING"
            PlaybackStateCompat.STATE_BUFFERING -> "BUFFERING"
            PlaybackStateCompat.STATE_CONNECTING -> "CONNECTING"
            PlaybackStateCompat.STATE_ERROR -> "ERROR"
            PlaybackStateCompat.STATE_FAST_FORWARDING -> "FF"
            PlaybackStateCompat.STATE_PAUSED -> "PAUSED"
            PlaybackStateCompat.STATE_REWINDING -> "REW"
            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> "SKIP TO NEXT"
            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> "SKIP TO PREV"
            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> "SKIP TO QUEUE"
            PlaybackStateCompat.STATE_STOPPED -> "STOPPED"
            else -> "UNKNOWN($state)"
        }
    }

    /**
     * Labels a ComponentCallbacks2 trim level and keeps the number in brackets, e.g.
     * TRIM_MEMORY_UI_HIDDEN gives "UI Hidden (20)".
     */
    private fun Int.getTrimLevel(): String {
        return when (this) {
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> "Background ($this)"
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> "Complete ($this)"
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> "Moderate ($this)"
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> "Running Critical ($this)"
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> "Running Low ($this)"
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> "Running Moderate ($this)"
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> "UI Hidden ($this)"
            else -> "UNKNOWN ($this)"
        }
    }
}
