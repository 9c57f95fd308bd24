package com.global.guacamole.types

import kotlin.reflect.KClass

/**
 * Delegates every call to the logger chosen by the factory when this instance was created.
 */
class Logger(private val mLogger: ILogger) : ILogger {
    companion object FACTORY {
        //region ILoggerFactory Singleton

        /**A singleton that allows a custom logger to be set for use in core.
         * To set global logger, set if before first call to Logger.create(...).*/
        fun setLoggerFactory(loggerFactory: ILoggerFactory) {
            // Only affects loggers created after this call; loggers already created keep the
            // factory they were built with.
            preferred_logger = loggerFactory
        }
        /**
         * Stays null until a custom factory is set, in which case the default factory is used.
         */
        private var preferred_logger: ILoggerFactory? = null
        private val default_logger: ILoggerFactory = DefaultLoggerFactory()
        //endregion

        //region Create Methods

        /**Initialize a new Logger with the given tag. Preffers custom ILogger class (preferred_logger) but defaults to this class.*/
        fun create(type: KClass<*>) = create(type.java)

        inline fun <reified T> create() = create(T::class.java)

        /**Initialize a new Logger with the given tag. Preffers custom ILogger class (preferred_logger) but defaults to this class.*/
        fun create(prefix: String, type: KClass<*>) = create(prefix + type.java.simpleName)

        /**Initialize a new Logger with the given tag. Preffers custom ILogger class (preferred_logger) but defaults to this class.*/
        fun create(prefix: String, type: Class<*>) = synchronized(this) {
            // The tag is the prefix joined straight onto the simple class name, e.g. "Net" +
            // "Client" gives "NetClient", with no separator.
            Logger(getAppropriateLogger().create(prefix + type.simpleName))
        }

        /**Initialize a new Logger with the given tag. Preffers custom ILogger class (preferred_logger) but defaults to this class.*/
        fun create(type: Class<*>) = synchronized(this) {
            // Locking the companion keeps the choice of factory consistent with any concurrent
            // create call.
            Logger(getAppropriateLogger().create(type.simpleName))
        }

        /**Initialize a new Logger with the given tag. Preffers custom ILogger class (preferred_logger) but defaults to this class.*/
        fun create(obj: Any) = synchronized(this) {
            // The tag is whatever the object's toString returns, so it can change between
            // instances of the same class.
            Logger(getAppropriateLogger().create("" + obj.toString()))
        }

        /**
         * The preferred factory wins whenever one has been set; otherwise the default
         * standard-output factory is used.
         */
        private fun getAppropriateLogger(): ILoggerFactory =
            preferred_logger ?: default_logger
        //endregion
    }

    //region Implementation of ILogger
    override fun v(message: String) = mLogger.v(message)
    /**
     * Short forms are forwarded as-is so the wrapped logger's own short-form behaviour applies.
     */
    override fun d(message: String) = mLogger.d(message)
    override fun i(message: String) = mLogger.i(message)
    override fun wtf(message: String) = mLogger.wtf(message)
    override fun w(message: String) = mLogger.w(message)
    override fun e(message: String) = mLogger.e(message)
    override fun v(message: String, throwable: Throwable?) = mLogger.v(message, throwable)
    override fun d(message: String, throwable: Throwable?) = mLogger.d(message, throwable)
    override fun i(message: String, throwable: Throwable?) = mLogger.i(message, throwable)
    override fun wtf(message: String, throwable: Throwable?) = mLogger.wtf(message, throwable)
    override fun w(message: String, throwable: Throwable?) = mLogger.w(message, throwable)
    override fun e(message: String, throwable: Throwable?) = mLogger.e(message, throwable)
    //endregion
}
