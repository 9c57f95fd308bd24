/*
 * Optional load-url feature whose fields may each be null.
 */
package com.global.guacamole.data.menu

data class LoadUrlDTO(
    val url: String? = null,
    val icon: String? = null,
    val label: String? = null,
) {
    /**
     * Returns true if any single field is null or blank, such as a whitespace-only label.
     */
    fun isEmpty() =
        url.isNullOrBlank() || icon.isNullOrBlank() || label.isNullOrBlank()
}
