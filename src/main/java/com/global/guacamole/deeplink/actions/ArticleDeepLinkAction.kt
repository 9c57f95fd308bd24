package com.global.guacamole.deeplink.actions

/**
 * Opens the article at [path].
 */
class ArticleDeepLinkAction(val path: String) : IDeepLinkAction
