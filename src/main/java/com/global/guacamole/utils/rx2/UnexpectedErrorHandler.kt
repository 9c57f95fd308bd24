/*
 * Gives RxJava subscribers a shared error callback that logs the throwable through the given
 * logger, then throws an IllegalStateException carrying only the message, not the cause.
 */
package com.global.guacamole.utils.rx2

import com.global.guacamole.types.ILogger
import com.global.guacamole.types.Logger
import kotlin.jvm.JvmStatic

class UnexpectedErrorHandler {
    companion object {
        private val LOG: Logger = Logger.FACTORY.create(UnexpectedErrorHandler::class.java)

        /**
         * JvmOverloads lets Java callers omit message and logger.
         */
        @JvmStatic
        @JvmOverloads
        fun onErrorLogAndThrow(
                throwable: Throwable,
                message: String = "Unexpected error in RxJava subscription.",
                logger: ILogger = LOG
        ) {
            logger.e(message, throwable)
            throw IllegalStateException(message)
        }
    }
}
