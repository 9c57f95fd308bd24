/*
 * Base for page entries: it holds a navigation link and inherits layout state from
 * LayoutStateHolder.
 */
package com.global.layout.views.page

import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.custom.LayoutStateHolder

open class BaseItem(val link: Link) : LayoutStateHolder()
