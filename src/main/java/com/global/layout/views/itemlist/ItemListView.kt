/*
 * The contract between the item list screen and its presenter: page reference, titles, items,
 * search, and click and scroll streams, plus error, loading and empty states.
 */
package com.global.layout.views.itemlist

import com.global.core.view.EmptyView
import com.global.core.view.LoadingView
import com.global.error.ErrorView
import com.global.guacamole.mvp.IView
import io.reactivex.Observable

interface ItemListView : IView,
    ErrorView,
    LoadingView,
    EmptyView {

    fun enableSearchIcon(enable: Boolean)

    val pageRef: String

    val initialTitle: String

    fun setEmptyData(searchTerm: String)

    /**
     * When true, the presenter skips its initial fetch and waits for a refresh.
     */
    val itemsLoaded: Boolean

    fun setItems(items: List<ListItem>?)

    fun setTitle(title: String)

    val itemClicks: Observable<ClickedListItemData>

    val lastPositionObservable: Observable<Int>

    val searchText: String?

    val searchObservable: Observable<String>
}
