package com.global.settings.brand

data class WebPageAsset(
    val name: String,
    // External link or local asset file name.
    val url: String,
    // If `true` the url refers to a local asset.
    val isLocal: Boolean
) {
    companion object {
        /**
         * Placeholder with a blank name and url that is not local.
         */
        val EMPTY = WebPageAsset("", "", false)
    }
}
