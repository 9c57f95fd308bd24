/*
 * Reports whether the given service runs in the foreground by scanning the ActivityManager's
 * running-services list for an entry whose pid is this process and whose class name matches the
 * service. The four-way result lets callers tell a missing entry or a failed lookup apart from a
 * plain yes or no.
 */
package com.sylerio.audioservice.service.logging

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.os.Process

class ServiceForegroundState(private val service: Service) {

    private val serviceName = service.javaClass.name

    fun isForeground(): Foreground {
        return try {
            getActivityManager()?.let { activityManager ->
                activityManager.getRunningServices(Integer.MAX_VALUE).forEach { serviceInfo ->
                    if (serviceInfo.isSameService()) {
                        return if (serviceInfo.foreground) Foreground.TRUE else Foreground.FALSE
                    }
                }
                // Reached when no listed entry matched both pid and class name.
                Foreground.NOT_RUNNING
            } ?: Foreground.ERROR
        } catch (e: Exception) {
            // Any exception from the lookup becomes ERROR instead of reaching the caller.
            Foreground.ERROR
        }
    }

    private fun ActivityManager.RunningServiceInfo.isSameService(): Boolean {
        return Process.myPid() == pid && serviceName == service.className
    }

    private fun getActivityManager(): ActivityManager? {
        return service.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }

    enum class Foreground {
        NOT_RUNNING,
        TRUE,
        FALSE,
        ERROR
    }
}
