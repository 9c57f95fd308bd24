/*
 * Tracks a web view's page loads and sends links that leave the loaded page to a custom tab. The
 * success flag resets at each page start. An error before the first successful load shows the
 * error state and the fallback title. A successful finish records the page URL as root and marks
 * the client loaded.
 */
package com.global.webviews

import android.graphics.Bitmap
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.global.guacamole.types.Logger

/**
 * A custom {@link WebViewClient} that opens network links not matching the loaded
 * page's URL in a Chrome custom tab.
 */
class LinkWebViewClient(val view: ILinkWebView, private val initialTitle: String)
    : WebViewClient() {

    /**
     * Once set it stays true, so later errors no longer show the error screen and link
     * interception begins.
     */
    private var loaded: Boolean = false
    private var success: Boolean = true
    private var rootUrl: String? = null

    companion object {
        val LOG: Logger = Logger.FACTORY.create(LinkWebViewClient::class)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        success = true
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        view.refreshBehavior.setLoading(false)
        if (success) {
            view.onSuccessfulLoad()
            view.setTitle(webView?.title ?: initialTitle)
            rootUrl = url
            loaded = true
        }
    }

    override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        LOG.d("Webview received error: " + error?.description)
        if (!loaded) {
            success = false
            view.onDataError()
            view.setTitle(initialTitle)
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return handleUrl(url)
    }

    override fun shouldOverrideUrlLoading(webView: WebView, webResourceRequest: WebResourceRequest): Boolean {
        return handleUrl(webResourceRequest.url.toString())
    }

    private fun handleUrl(url: String): Boolean {
        // Before the first successful load, and for non-network schemes, every URL stays in the
        // web view.
        if (URLUtil.isNetworkUrl(url) && loaded) {
            if (!matchesUrl(rootUrl, url)) {
                view.openChromeTab(url)
                return true
            }
        }
        return false
    }

    private fun matchesUrl(rootUrl: String?, url: String): Boolean {
        // true when the root URL contains the given URL with its scheme stripped
        return rootUrl != null && rootUrl.contains(url.replace(Regex("https?://"), ""))
    }
}
