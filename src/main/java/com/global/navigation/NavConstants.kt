/*
 * Holds the base URLs for article content, development and production.
 */
package com.global.navigation

object NavConstants {

    const val ARTICLE_DEV_URL = "http://articles-dev.example"

    const val ARTICLE_URL = "http://articles.example"
}
