/*
 * Result of handling a notification deep link; ArticleItem holds an article's path and brand.
 */
package com.sylerio.guacamole.notification

import com.global.guacamole.brand.Brand

sealed class NotificationActionData {
    data class ArticleItem(val path: String, val brand: Brand) : NotificationActionData()
}
