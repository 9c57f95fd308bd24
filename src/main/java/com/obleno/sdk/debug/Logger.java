/*
 * Gates output to android.util.Log by a process-wide set of enabled behaviors, which every static
 * method reads or changes while synchronized on that set, so threads can toggle behaviors while
 * others log.
 */
package com.obleno.sdk.debug;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Simple logging class that can have different behaviors.
 * Only developer errors are logged by default.
 */
public class Logger {
    public static final String LOG_TAG_BASE = "OblenoSDK.";
    private static final HashSet<LoggingBehavior> enabledBehaviors = new HashSet<LoggingBehavior>(
            Arrays.asList(LoggingBehavior.DEVELOPER_ERRORS));
    private int logLevel = Log.DEBUG;

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        synchronized (enabledBehaviors) {
            enabledBehaviors.add(behavior);
        }
    }

    public static void removeLoggingBehavior(LoggingBehavior behavior) {
        synchronized (enabledBehaviors) {
            enabledBehaviors.remove(behavior);
        }
    }

    public static void clearLoggingBehaviors() {
        synchronized (enabledBehaviors) {
            enabledBehaviors.clear();
        }
    }

    public static Set<LoggingBehavior> getLoggingBehaviors() {
        synchronized (enabledBehaviors) {
            // Return a snapshot of the enabled behaviors
            return Collections.unmodifiableSet(new HashSet<LoggingBehavior>(enabledBehaviors));
        }
    }

    public static boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        synchronized (enabledBehaviors) {
            return enabledBehaviors.contains(behavior);
        }
    }

    /**
     * The message is logged only when its behavior is enabled. Tags without the base prefix get it
     * added, so "X" is logged as "OblenoSDK.X".
     */
    public static void log(LoggingBehavior behavior, int loggingLevel, String tag,
                           String string) {
        // The lock is held only for this check, so another thread may change the set before the
        // line is printed.
        if (isLoggingBehaviorEnabled(behavior)) {
            if (!tag.startsWith(LOG_TAG_BASE)) {
                tag = LOG_TAG_BASE + tag;
            }
            Log.println(loggingLevel, tag, string);
            // Developer errors also print the stack trace of a fresh exception, which shows the
            // call path that led to this log call.
            if (behavior == LoggingBehavior.DEVELOPER_ERRORS) {
                (new Exception()).printStackTrace();
            }
        }
    }

    public static void log(LoggingBehavior behavior, String tag, String string) {
        // Shorthand that always logs at DEBUG level.
        log(behavior, Log.DEBUG, tag, string);
    }

    public static void log(LoggingBehavior behavior, String tag, String format,
                           Object... args) {
        // Checking first skips String.format for disabled behaviors; the inner call checks again,
        // and output is always at DEBUG level.
        if (isLoggingBehaviorEnabled(behavior)) {
            log(behavior, Log.DEBUG, tag, String.format(format, args));
        }
    }
}
