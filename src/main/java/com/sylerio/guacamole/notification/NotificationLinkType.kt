package com.sylerio.guacamole.notification

/**
 * NotificationLinkType
 *
 *
 * An enum that helps identify the type of content the client has sent back.
 * Currently there are only three valid types:
 * - ARTICLE - A notification that contains a link to an article page.
 * - GALLERY - A notification that contains a link to a gallery item page.
 * - NONE - A notification without a supported link.
 *
 */
enum class NotificationLinkType { ARTICLE, GALLERY, NONE }
