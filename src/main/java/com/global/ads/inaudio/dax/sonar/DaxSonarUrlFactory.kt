/*
 * Turns a stream URL into its listener endpoint, keeping only the scheme and authority.
 */
package com.global.ads.inaudio.dax.sonar

import java.net.MalformedURLException
import java.net.URL

internal class DaxSonarUrlFactory() {

    @Throws(MalformedURLException::class)
    fun createUrl(streamUrl: String): String {
        if (streamUrl.isEmpty()) {
            return streamUrl
        } else {
            val url = URL(streamUrl)
            return "${url.protocol}://${url.authority}/api/v1/listener"
        }
    }

}
