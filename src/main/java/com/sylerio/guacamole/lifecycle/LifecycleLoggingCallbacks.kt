/*
 * Writes a line to the crashlytics log for each activity lifecycle callback it receives when
 * registered with an Application. Each callback builds its message the same way: the activity's
 * class name, the callback name, then the title, task id and calling activity from
 * getActivityInfo. It passes the message to log, which adds the shared prefix.
 */
package com.sylerio.guacamole.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.global.core.analytics.crashlytics.CrashlyticsLogger

/**
 * This class logs each activity's lifecycle events to the crashlytics log
 */
class LifecycleLoggingCallbacks(private val crashlyticsLogger: CrashlyticsLogger) : Application.ActivityLifecycleCallbacks {
    /**
     * Put in front of every message, which marks these entries among other crashlytics log lines.
     */
    private val prefix = "[A]"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        log(getNameForLog(activity) + ".onCreated(): " + getActivityInfo(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        log(getNameForLog(activity) + ".onStarted(): " + getActivityInfo(activity))
    }

    override fun onActivityResumed(activity: Activity) {
        // Resumed is the only callback wrapped in asterisks, which makes it stand out when reading
        // the log.
        log(getNameForLog(activity) + ".**onResumed()**: " + getActivityInfo(activity))
    }

    override fun onActivityPaused(activity: Activity) {
        log(getNameForLog(activity) + ".onPaused(): " + getActivityInfo(activity))
    }

    override fun onActivityStopped(activity: Activity) {
        log(getNameForLog(activity) + ".onStopped(): " + getActivityInfo(activity))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        log(getNameForLog(activity) + ".onSaveInstanceState(): " + getActivityInfo(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        log(getNameForLog(activity) + ".onDestroyed(): " + getActivityInfo(activity))
    }

    /**
     * Values are joined as they are, so a missing title prints as null, and so does
     * callingActivity when the activity was not started for a result.
     */
    private fun getActivityInfo(activity: Activity): String {
        return "title: '" + activity.title +
                "', task: " + activity.taskId +
                "', callingActivity: " + activity.callingActivity
    }

    private fun log(msg: String) {
        crashlyticsLogger.log("$prefix $msg")
    }

    private fun getNameForLog(activity: Activity): String {
        // The simple name leaves out the package, which keeps each log line short.
        return activity.javaClass.simpleName
    }
}
