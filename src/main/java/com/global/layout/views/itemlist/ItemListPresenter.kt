/*
 * Loads one list page into the view and refreshes it on request. On attach it shows the initial
 * title, then merges two triggers: a single initial load, which is skipped when the view already
 * has items, and each refresh request. Every trigger fetches the page for `view.pageRef` on the
 * background scheduler and delivers the result on main. The result is mapped to `ListItem`s and
 * shown with the server title. Item clicks go to analytics first and then to navigation.
 */
package com.global.layout.views.itemlist

import com.global.core.injection.SchedulersProvider
import com.global.core.view.refresh.RefreshHandlable
import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.guacamole.data.bff.layout.ListsApi
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.layout.LayoutsAnalytics
import com.global.navigation.subscribeWithNavigation
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class ItemListPresenter(
    private val api: ListsApi,
    private val schedulers: SchedulersProvider,
    private val errorHandler: IErrorHandler,
    private val analytics: LayoutsAnalytics,
    private val refreshHandler: RefreshHandlable,
    private val navigation: INavigator
) : Presenter<ItemListView>() {

    override fun onAttach(view: ItemListView) {
        view.setTitle(view.initialTitle)

        // Only the initial-load branch turns the view's own loading state on; the refresh branch
        // turns it off.
        Observable.merge(
            // On initial load, unless items are already loaded
            Observable.just(Unit)
                .filter { !view.itemsLoaded }
                .doOnNext { view.setLoading(true) },
            // On refresh request
            refreshHandler.getObservable()
                .doOnNext { view.setLoading(false) }
        )
            .switchMapSingle {
                // `switchMapSingle` drops an in-flight request when a new trigger arrives, so only
                // the newest fetch reaches `setItems`.
                api.items(view.pageRef)
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
                    .doOnEvent { _, _ ->
                        view.setLoading(false)
                        // `doOnEvent` runs on success and on error, so both loading indicators are
                        // cleared whatever the outcome.
                        refreshHandler.setLoading(false)
                    }
                    .compose(errorHandler.handleErrorsSingle(
                        onNetworkError = Consumer { view.showNetworkError() },
                        onDataError = Consumer { view.showDataError() }
                    ))
            }
            .doOnDispose {
                view.hideError()
            }
            .subscribeUntilDetached { dto ->
                val items = dto.items.mapIndexed { index, item -> item.mapToListItem(index, dto.styles) }
                view.setItems(items)
                view.setTitle(dto.title)
                view.hideError()
            }

        // The click is logged to analytics before `subscribeWithNavigation` handles it.
        view.itemClicks
            .doOnNext { data -> analytics.listItemClick(data.listItem.id, data.listItem.title, data.position) }
            .subscribeWithNavigation(navigation)
            .clearOnDetached()
    }
}
