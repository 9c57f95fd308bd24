/*
 * Defines what a link web-view screen exposes to its presenter and client: refresh state, a
 * fallback title, loading by link, success and error reporting, title updates and opening URLs in
 * a custom tab.
 */
package com.global.webviews

import android.webkit.WebViewClient
import com.global.core.view.refresh.RefreshBehavior
import com.global.corecontracts.error.IFullscreenErrorView
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvp.IView

interface ILinkWebView : IView, IFullscreenErrorView {
    val refreshBehavior: RefreshBehavior
    val initialTitle: String

    fun load()
    fun setWebViewClient(webViewClient: WebViewClient)
    fun loadUrl(link: Link)
    fun onSuccessfulLoad()
    fun setTitle(title: String)
    fun openChromeTab(url: String)
}
