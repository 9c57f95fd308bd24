/*
 * Show details where every field may be null except the hub background URL.
 */
package com.global.brandhub.state

import android.graphics.drawable.Drawable

data class Show(
    val name: String?,
    val schedule: String?,
    val artworkUrl: String?,
    val hubBackgroundUrl: String,
    val fallbackDrawable: Drawable?
)
