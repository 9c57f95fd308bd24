package com.global.guacamole.deeplink.actions

import com.global.guacamole.brand.host.views.BrandHostPage

/**
 * Opens [page] of the brand [brandId], at [path] within it.
 */
class PageDeepLinkAction(val page: BrandHostPage, val path: String, val brandId: Int) : IDeepLinkAction
