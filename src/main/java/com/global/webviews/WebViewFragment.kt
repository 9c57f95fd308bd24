/*
 * Shows the Link passed in the fragment arguments inside a WebView, with a swipe-refresh
 * container, toolbar, library and settings behaviors, and a fullscreen error view. Once the layout
 * is inflated, the presenter is attached with this fragment as its view, the title is set and the
 * WebView is configured. Article links are loaded through the presenter and get a fuller WebView
 * setup, while other links load straight from their href. The error and success callbacks switch
 * the error screen and swipe-to-refresh, and the presenter is detached before the view is torn
 * down.
 */
package com.global.webviews

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.view.refresh.RefreshBehavior
import com.global.corecontracts.error.IFullscreenErrorView
import com.global.error.FullscreenErrorView
import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.links.ArticleLink
import kotlinx.android.synthetic.main.fragment_webview.*
import org.koin.android.ext.android.inject

class WebViewFragment : BehaviorFragment(), IFullscreenErrorView, ILinkWebView {

    companion object {
        private const val ARGUMENT_LINK_KEY = "link"

        /**
         * Stores the link in the arguments bundle so it is kept when the fragment is recreated;
         * the lazy link property reads it back under the same key.
         */
        fun create(link: Link): Fragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putSerializable(ARGUMENT_LINK_KEY, link)
            fragment.arguments = args
            return fragment
        }
    }

    private val presenter: LinkWebViewPresenter by inject()

    /**
     * Read on first use, so arguments must be set by then; a missing or null link throws
     * IllegalArgumentException instead of loading nothing.
     */
    private val link: Link by lazy {
        arguments?.getSerializable(ARGUMENT_LINK_KEY) as Link?
            ?: throw IllegalArgumentException("ARGUMENT_LINK_KEY not found in WebViewFragment arguments")
    }

    /**
     * Targets the swipe_refresh view in the inflated layout and receives that view in
     * onViewCreated.
     */
    override val refreshBehavior: RefreshBehavior = RefreshBehavior(R.id.swipe_refresh)

    /**
     * Article links supply their own title; every other link starts with an empty title.
     */
    override val initialTitle: String by lazy {
        when (link) {
            is ArticleLink -> (link as ArticleLink).title
            else -> ""
        }
    }

    override fun setWebViewClient(webViewClient: WebViewClient) {
        web_view.webViewClient = webViewClient
        // A chrome client is installed alongside the given client because article links enable
        // multiple windows, which makes the WebView ask onCreateWindow for popups.
        web_view.webChromeClient = object : WebChromeClient() {
            // Popup windows are handed a fresh, detached WebView
            override fun onCreateWindow(
                webView: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // Setting the transport's webView and sending the message completes the popup
                // request; returning true reports that a window was supplied.
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = WebView(webView.context)
                resultMsg.sendToTarget()
                return true
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addBehavior(
            ToolbarFragmentBehavior(
                toolbarId = R.id.toolbar
            )
        )
        addBehavior(LibraryFragmentBehavior(R.id.my_library))
        addBehavior(SettingsFragmentBehavior(R.id.settings))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshBehavior.onViewCreated(view, savedInstanceState)
        // Attached only after the layout exists, since the callbacks it can trigger touch web_view
        // and error_screen.
        presenter.onAttach(this)
        setTitle(initialTitle)
        initialiseWebView()
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops reaching views that are about to be
        // destroyed.
        presenter.onDetach(this)
        super.onDestroyView()
    }

    override fun load() {
        if (link is ArticleLink) {
            presenter.loadArticle(link)
        } else {
            loadUrl(link)
        }
    }

    override fun loadUrl(link: Link) {
        web_view.loadUrl(link.href)
    }

    override fun setTitle(title: String) {
        setActionBarTitle(title)
    }

    private fun initialiseWebView() {
        // JavaScript is on for every link; article links also get caching, DOM and database
        // storage, popups, third-party cookies and mixed HTTP/HTTPS content in compatibility mode.
        web_view.settings.javaScriptEnabled = true

        if (link is ArticleLink) {
            web_view.settings.setAppCacheEnabled(true)
            web_view.settings.domStorageEnabled = true
            web_view.settings.databaseEnabled = true
            web_view.settings.setSupportMultipleWindows(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(web_view, true)
            web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    override fun openChromeTab(url: String) {
        ChromeTab.open(context, url)
    }

    /**
     * Both error paths show their messages and re-enable swipe-to-refresh to allow a retry, while
     * a successful load hides the error and disables it again.
     */
    override fun onNetworkError() {
        error_screen.show(R.string.error_network_title, R.string.error_network_description)
        swipeRefreshEnabled(true)
    }

    override fun onDataError() {
        error_screen.show(R.string.error_data_title, R.string.error_data_description)
        swipeRefreshEnabled(true)
    }

    override fun onSuccessfulLoad() {
        error_screen.hide()
        swipeRefreshEnabled(false)
    }

    private fun swipeRefreshEnabled(enabled: Boolean) {
        // Needs a live view: a call before onViewCreated or after onDestroyView throws at the !!
        // on view.
        view!!.findViewById<View>(R.id.swipe_refresh)!!.isEnabled = enabled
    }
}
