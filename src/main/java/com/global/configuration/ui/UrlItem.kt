/*
 * Pairs a display name with a URL that may be null.
 */
package com.global.configuration.ui

data class UrlItem(val name: String, val url: String?)
