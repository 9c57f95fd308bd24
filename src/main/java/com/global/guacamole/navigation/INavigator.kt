/*
 * Contract for opening a Link, optionally tagged, or closing the activity.
 */
package com.global.guacamole.navigation

import com.global.guacamole.data.bff.navigation.Link

interface INavigator {
    fun <T : Link> navigate(link: T, tag: String? = null)
    fun closeActivity()
}
