/*
 * Drives a podcast search list. On attach it restores the last rendered query as the title and
 * wires the view's search stream: non-blank queries clear the list and show loading, are
 * debounced, and each new query replaces any in-flight search. Results are paired with their query
 * before rows, empty state and analytics are shown, while clicks navigate and scroll positions
 * feed analytics.
 */
package com.global.podcasts.views.itemlists

import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.guacamole.data.bff.podcasts.PodcastItem
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.layout.views.itemlist.ItemListView
import com.global.navigation.subscribeWithNavigation
import com.global.podcasts.PodcastsAnalytics
import com.global.podcasts.api.IPodcastsRepo

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * Milliseconds, used both to debounce queries and to throttle scroll analytics.
 */
private const val SEARCH_DEBOUNCE = 300L

class ItemListSearchPresenter(
        private val podcastsRepo: IPodcastsRepo,
        private val schedulers: SchedulersProvider,
        private val errorHandler: IErrorHandler,
        private val analytics: PodcastsAnalytics,
        private val navigator: INavigator
) : Presenter<ItemListView>() {

    /**
     * Last query whose results were rendered; kept across detach so a reattached view shows it as
     * its title.
     */
    private var searchText: String? = null

    override fun onAttach(view: ItemListView) {
        view.setTitle(view.initialTitle)
        searchText?.let {
            view.setTitle(it)
        }
        // switchMapSingle discards the previous search when a new query arrives, and takeUntil can
        // also end a request on a later search emission; zipping with Single.just pairs the
        // results with the query that produced them.
        view.searchObservable
                .filter { it.isNotBlank() }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .doOnNext {
                    // This runs before the debounce, so the list empties on every non-blank
                    // emission, not only when a search fires.
                    view.setItems(listOf()) // Erase current list for new search.
                    view.setLoading(true)
                }
                .debounce(SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS)
                .switchMapSingle { search ->
                    Single.zip(podcastsRepo.searchPodcasts(search)
                            .takeUntil(view.searchObservable.skip(1).first(""))
                            .subscribeOn(schedulers.background)
                            .observeOn(schedulers.main)
                            .compose(errorHandler.handleErrorsSingle<List<PodcastItem>>(
                                    Consumer { view.showNetworkError() },
                                    Consumer { view.showDataError() }
                            ))
                            .doOnError { view.setLoading(false) },
                            Single.just(search),
                            BiFunction { result: List<PodcastItem>, search: String -> result to search })
                }
                .doOnNext { view.setLoading(false) }
                .subscribeUntilDetached { (podcastItems, search: String) ->
                    val items = podcastItems.mapIndexed { index, podcastItem ->
                        podcastItem.mapToListItem(index)
                    }

                    // An empty result shows the empty state for that query and leaves the list as
                    // it was cleared earlier.
                    if (items.isEmpty()) {
                        view.setEmptyData(search)
                    } else {
                        view.setItems(items)
                        view.hideEmpty()
                    }

                    this.searchText = search
                    searchText?.let {
                        view.setTitle(it)
                    }

                    view.hideError()
                    analytics.searchPodcastDisplayed(search, items.size.toString())
                }

        view.itemClicks.doOnNext {
            analytics.listPodcastSearchItemClick(it.listItem.id, it.listItem.title, it.position) }
                .subscribeWithNavigation(navigator).clearOnDetached()

        // Only positive positions that differ from the previous one are reported, and only once
        // scrolling pauses for the debounce period.
        view.lastPositionObservable.filter { it > 0 }.distinctUntilChanged().throttleWithTimeout(SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS).subscribeUntilDetached{
            analytics.searchPodcastScroll(it.toString())
        }

    }
}
