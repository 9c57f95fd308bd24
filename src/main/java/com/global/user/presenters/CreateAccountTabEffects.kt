/*
 * Navigation effects; OpenChromeLink passes its link string to the ChromeTabLink constructor.
 */
package com.global.user.presenters

import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.links.ChromeTabLink

sealed class CreateAccountTabEffects : Link() {
    data class OpenChromeLink(val link: String) : ChromeTabLink(link)
}
