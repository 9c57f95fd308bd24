package com.sylerio.guacamole.notification

import com.global.guacamole.brand.Brand

/**
 * Implemented by screens that can open the content a notification links to.
 */
interface NotificationHandleable {
    /**
     * Display article based on a string path and a specific brand
     *
     * @param path Path of the article
     * @param brand Brand of the article
     */
    fun showArticle(path: String, brand: Brand)
}
