/*
 * A Throwable subclass whose only state is the message passed to Throwable.
 */
package com.sylerio.guacamole.notification

class NotificationActionThrowable(message: String) : Throwable(message)
