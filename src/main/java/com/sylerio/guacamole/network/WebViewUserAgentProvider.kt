/*
 * Supplies the device's default WebView user agent, read once at construction and returned
 * unchanged on every later access.
 */
package com.sylerio.guacamole.network

import android.content.Context
import android.webkit.WebSettings

import com.global.guacamole.utils.okhttp.UserAgentProvider

class WebViewUserAgentProvider(context: Context) : UserAgentProvider {
    override val userAgent: String = extractUserAgentFromWebView(context)

    private fun extractUserAgentFromWebView(context: Context): String {
        return WebSettings.getDefaultUserAgent(context)
    }
}
