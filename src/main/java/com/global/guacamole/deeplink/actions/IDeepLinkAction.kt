package com.global.guacamole.deeplink.actions

/**
 * What a deep link resolves to; DeepLinkModel hands one out per stored link.
 */
interface IDeepLinkAction
