/*
 * Presents a link web view. On attach it shows loading, starts a load, installs a
 * LinkWebViewClient and reloads on each refresh event. On detach it swaps in an empty client and
 * clears pending link lookups. loadArticle resolves article links to full URLs and passes them to
 * the view.
 */
package com.global.webviews

import android.webkit.WebViewClient
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.types.Logger
import com.global.navigation.links.ArticleLink
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent
import org.koin.core.inject

class LinkWebViewPresenter :
    Presenter<ILinkWebView>(), KoinComponent {

    private var view: ILinkWebView? = null
    private val urlConstructor: ConstructFullArticleLinkInteractor by inject()
    private val disposables = CompositeDisposable()

    companion object {
        val LOG: Logger = Logger.FACTORY.create(LinkWebViewPresenter::class)
        val EMPTY_WEB_VIEW_CLIENT: WebViewClient = object : WebViewClient() {}
    }

    override fun onAttach(view: ILinkWebView) {
        this.view = view

        view.refreshBehavior.setLoading(true)
        view.load()

        view.setWebViewClient(LinkWebViewClient(view, view.initialTitle))

        view.refreshBehavior.getObservable().subscribeUntilDetached {
            view.load()
        }
    }

    override fun onDetach(view: ILinkWebView) {
        super.onDetach(view)
        // Swapping in the empty client stops callbacks into the detached view.
        view.setWebViewClient(EMPTY_WEB_VIEW_CLIENT)
        this.view = null
        disposables.clear()
    }

    fun loadArticle(link: Link) {
        // Links that are not article links are ignored.
        if (link is ArticleLink) {
            urlConstructor.getCompleteArticleLink(link)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.loadUrl(it) }, { LOG.w("Something went wrong!", it) })
                .also { disposables.add(it) }
        }
    }
}
