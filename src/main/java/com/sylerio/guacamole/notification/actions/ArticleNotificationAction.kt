/*
 * Holds an article path and brand, and when run against a handler target asks that target to show
 * the article for that brand.
 */
package com.sylerio.guacamole.notification.actions

import com.global.guacamole.brand.Brand
import com.sylerio.guacamole.notification.NotificationHandleable
import com.sylerio.guacamole.notification.NotificationLinkType

/**
 * Notification action that shows the article at [path] for [brand].
 */
class ArticleNotificationAction(private val path: String, private val brand: Brand) : NotificationActionable {
    override fun getNotificationLinkType() =  NotificationLinkType.ARTICLE

    override fun action(target: NotificationHandleable) {
        target.showArticle(path, brand)
    }
}
