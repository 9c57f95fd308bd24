package com.global.guacamole.types

/**
 * Six severity levels; each has a short form that logs without a throwable.
 */
interface ILogger {
    //region Logging methods for private error logging.

    /**Log with Trace level.*/
    fun v(message: String, throwable: Throwable?)

    /**Log with Debug level.*/
    fun d(message: String, throwable: Throwable?)

    /**Log with Info level.*/
    fun i(message: String, throwable: Throwable?)

    /**What a Terrible Failure! Log with Crash level.*/
    fun wtf(message: String, throwable: Throwable?)

    /**Log with Warning level.*/
    fun w(message: String, throwable: Throwable?)

    /**Log with Error level.*/
    fun e(message: String, throwable: Throwable?)
    //endregion

    //region Brief logging methods for private error logging.

    fun v(message: String) = v(message, null)
    /**
     * The short forms pass a null throwable, so implementers only need the two-argument methods.
     */
    fun d(message: String) = d(message, null)
    fun i(message: String) = i(message, null)
    fun wtf(message: String) = wtf(message, null)
    fun w(message: String) = w(message, null)
    fun e(message: String) = e(message, null)
    //endregion
}
