/*
 * Supplies the page presenter's refresh stream and swipe-indicator reset from an injected refresh
 * handler. Every refresh signal from the handler first clears the view's loading state, and
 * stopping the swipe indicator is passed back to that same handler.
 */
package com.global.layout.views.page

import com.global.core.injection.SchedulersProvider
import com.global.core.view.refresh.RefreshHandlable
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.guacamole.navigation.INavigator
import com.global.layout.LayoutsAnalytics
import com.global.layout.api.PageInteractor
import com.global.navigation.MainSection
import io.reactivex.ObservableSource

class RefreshablePagePresenter(
    section: MainSection,
    interactor: PageInteractor,
    schedulers: SchedulersProvider,
    analytics: LayoutsAnalytics,
    errorHandler: IErrorHandler,
    navigator: INavigator,
    globalConfigInteractor: GlobalConfigInteractor,
    private val refreshHandler: RefreshHandlable
) : PagePresenter(section, interactor, schedulers, analytics, errorHandler, navigator, globalConfigInteractor) {

    /**
     * The view's loading flag is cleared on each emission, before subscribers of this stream
     * receive it.
     */
    override fun getRefreshableObservable(view: PagePresenter.View): ObservableSource<Unit> =
        refreshHandler.getObservable().doOnNext { view.setLoading(false) }


    override fun stopSwipeLoading() {
        refreshHandler.setLoading(false)
    }
}
