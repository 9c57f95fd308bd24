package com.global.guacamole.deeplink.actions

/**
 * Opens the gallery at [path].
 */
class GalleryDeepLinkAction(val path: String) : IDeepLinkAction
