/*
 * Navigation Link for an article; articleHref is copied into href once, so later articleHref
 * changes leave href alone.
 */
package com.global.navigation.links

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.navigation.Link

data class ArticleLink(
    var title: String = "",
    var brand: Brand? = null,
    var articleHref: String = "") : Link() {

    init {
        this.href = articleHref
    }

    fun isFullUrl(): Boolean {
        return this.href.startsWith("http", ignoreCase = true)
    }
}
