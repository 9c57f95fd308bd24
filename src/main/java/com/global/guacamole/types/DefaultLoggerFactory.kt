/*
 * Creates tag-bound loggers that print to standard output, and Logger falls back to this factory
 * when no preferred one is set. Each logger from create captures its tag and sends all six levels
 * through logIO with a short level label.
 */
package com.global.guacamole.types

import com.global.guacamole.utils.time.TimeProxy

class DefaultLoggerFactory : ILoggerFactory {
    override fun create(tag: String): ILogger {
        return object : ILogger {

            //region Implementation of ILogger
            override fun v(message: String, throwable: Throwable?) =
                logIO("V", tag, message, throwable)

            override fun d(message: String, throwable: Throwable?) =
                logIO("D", tag, message, throwable)

            override fun i(message: String, throwable: Throwable?) =
                logIO("I", tag, message, throwable)

            override fun wtf(message: String, throwable: Throwable?) =
                logIO("WTF", tag, message, throwable)

            override fun w(message: String, throwable: Throwable?) =
                logIO("W", tag, message, throwable)

            override fun e(message: String, throwable: Throwable?) =
                logIO("E", tag, message, throwable)
            //endregion
        }
    }

    /**
     * A call such as d("started", null) with tag Player prints "[12345] Player/D started", where
     * the bracketed number is TimeProxy's milliseconds; a non-null throwable then has its stack
     * trace printed.
     */
    private fun logIO(level: String, tag: String, message: String, throwable: Throwable?) {
        println("[${TimeProxy.currentTimeMillis()}] $tag/$level $message")
        (throwable as java.lang.Throwable?)?.printStackTrace()
    }
}
