package com.global.guacamole.deeplink

/**
 * A screen that deep links can be handed to.
 */
interface IDeepLinkTarget
