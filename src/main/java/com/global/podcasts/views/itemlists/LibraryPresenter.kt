/*
 * On attach the presenter sets the title and subscribes to the subscribed-shows stream from the
 * database until the view detaches. The stream is read on the background scheduler and rendered on
 * the main one. A second subscription turns item clicks into an analytics event plus a launch of
 * that show's downloads screen. Both subscriptions start in onAttach and depend on the view passed
 * in.
 */
package com.global.podcasts.views.itemlists

import com.global.core.IResourceProvider
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.mvp.Presenter
import com.global.layout.views.itemlist.ItemListView
import com.global.layout.views.itemlist.ListItem
import com.global.podcasts.PodcastsAnalytics
import com.global.podcasts.R
import io.reactivex.functions.Consumer

/**
 * The LIBRARY lists of ItemListFragment: the subscribed podcasts with their unseen episode counts.
 * The rows follow the database, so subscribing or new episodes show up without a reload; a tap
 * opens that show's downloads.
 */
class LibraryPresenter(
    private val podcastsDao: PodcastsDao,
    private val schedulers: SchedulersProvider,
    private val errorHandler: IErrorHandler,
    private val analytics: PodcastsAnalytics,
    private val libraryItemDetailsActivityLauncher: LibraryItemDetailsActivityLauncher,
    private val resourceProvider: IResourceProvider
) : Presenter<ItemListView>() {

    override fun onAttach(view: ItemListView) {
        // Library lists carry no title argument
        view.setTitle(resourceProvider.getString(R.string.my_library))
        // When the view already holds items, for example after reattaching, no loading indicator
        // is shown while the stream delivers them again.
        if (!view.itemsLoaded) view.setLoading(true)

        // Each emission rebuilds the whole list, using each show's index as its position. doOnEach
        // clears loading for items and errors alike, before the error handler turns an error into
        // the network or data error screen.
        podcastsDao.loadSubscribedShowsAsFlowable()
            .toObservable()
            .map { shows -> shows.mapIndexed { index, show -> show.mapToShowDownloadsSummary().mapToListItem(index) } }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .doOnEach { view.setLoading(false) }
            .compose(errorHandler.handleErrorsObservable<List<ListItem>>(
                Consumer { view.showNetworkError() },
                Consumer { view.showDataError() }
            ))
            .subscribeUntilDetached { items ->
                view.setItems(items)
                view.hideError()
                // An empty library is a normal result: the list is set to empty and the empty
                // message is shown instead of an error.
                if (items.isEmpty()) {
                    view.showEmpty(resourceProvider.getString(R.string.my_library_podcasts_no_items))
                } else {
                    view.hideEmpty()
                }
            }

        view.itemClicks.subscribeUntilDetached {
            // The click is logged before the downloads screen opens, with the id and title of the
            // tapped row.
            analytics.myLibraryListItemClick(it.listItem.id, it.listItem.title)
            libraryItemDetailsActivityLauncher.showPodcastDownloads(
                it.listItem.id, it.listItem.title, it.listItem.showAuthor, it.listItem.imageUrl
            )
        }
    }
}
