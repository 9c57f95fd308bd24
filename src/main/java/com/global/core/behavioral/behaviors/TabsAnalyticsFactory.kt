/*
 * Turns a view identifier into tab analytics. Only "MyLibrary ViewPager Id" produces a new
 * MyLibraryTabsAnalytics; any other identifier returns null.
 */
package com.global.core.behavioral.behaviors

class TabsAnalyticsFactory {
    fun create(identifier: String): MyLibraryTabsAnalytics? = when (identifier) {
        "MyLibrary ViewPager Id" -> MyLibraryTabsAnalytics()
        else -> null
    }
}
