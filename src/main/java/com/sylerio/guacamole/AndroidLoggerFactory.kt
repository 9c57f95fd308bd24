/*
 * Supplies the logging library's ILogger through ILoggerFactory, backed by android.util.Log. Each
 * logger built by create keeps its tag and maps every level onto the matching Log call, wrapped in
 * a lambda that is handed to the private log function, which decides whether the call runs and so
 * acts as the single switch for all output.
 */
package com.sylerio.guacamole

import android.util.Log
import com.global.guacamole.types.ILogger
import com.global.guacamole.types.ILoggerFactory

class AndroidLoggerFactory : ILoggerFactory {
    /**
     * Each call builds a new anonymous logger capturing tag, with no caching, so equal tags give
     * separate objects.
     */
    override fun create(tag: String): ILogger = object : ILogger{
        override fun v(message: String, throwable: Throwable?) {
            log { Log.v(tag, message, throwable) }
        }

        override fun d(message: String, throwable: Throwable?) {
            log { Log.d(tag, message, throwable) }
        }

        override fun i(message: String, throwable: Throwable?) {
            log { Log.i(tag, message, throwable) }
        }

        override fun wtf(message: String, throwable: Throwable?) {
            log { Log.wtf(tag, message, throwable) }
        }

        override fun w(message: String, throwable: Throwable?) {
            log { Log.w(tag, message, throwable) }
        }

        override fun e(message: String, throwable: Throwable?) {
            log { Log.e(tag, message, throwable) }
        }

        // The one-argument overloads forward with a null throwable, so all output funnels through
        // the two-argument forms.
        override fun v(message: String) {
            v(message, null)
        }

        override fun d(message: String) {
            d(message, null)
        }

        override fun i(message: String) {
            i(message, null)
        }

        override fun wtf(message: String) {
            wtf(message, null)
        }

        override fun w(message: String) {
            w(message, null)
        }

        override fun e(message: String) {
            e(message, null)
        }
    }

    // Logging is disabled: the passed logging call is never run
    private fun log(function: () -> Unit) {
    }
}
