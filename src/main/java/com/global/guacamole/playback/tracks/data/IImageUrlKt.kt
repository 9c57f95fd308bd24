/*
 * Adapts a width-to-url lambda into an IImageUrl, calling it on every request.
 */
package com.global.guacamole.playback.tracks.data

fun IImageUrl(func: (width: Int) -> String): IImageUrl =
    object : IImageUrl {
        override fun getImageUrl(width: Int) = func(width)
    }
