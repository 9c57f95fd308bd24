package com.sylerio.guacamole.notification.actions

import com.sylerio.guacamole.notification.NotificationHandleable
import com.sylerio.guacamole.notification.NotificationLinkType

/**
 * An action a notification performs on the screen that handles it.
 */
interface NotificationActionable {
    /**
     * The kind of notification link this action belongs to. action then runs it on the handling
     * screen.
     */
    fun getNotificationLinkType(): NotificationLinkType

    fun action(target: NotificationHandleable)
}
