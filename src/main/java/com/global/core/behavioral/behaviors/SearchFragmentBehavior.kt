/*
 * Connects the activity's shared SimpleSearchView to a search menu item and exposes the typed
 * query as a stream of strings. onBehaviorAttached must run before onCreateOptionsMenu: it finds
 * the view in the activity and builds the text stream, and the menu step can only link the item to
 * a view that is already stored. The menu item starts hidden, and setSearchIconVisibility is what
 * shows it. Hiding the item or detaching the behavior closes the search at once, with no
 * animation.
 */
package com.global.core.behavioral.behaviors

import android.content.Context
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.ferfalk.simplesearchview.SimpleSearchView
import com.ferfalk.simplesearchview.utils.DimensUtils
import com.global.core.R
import com.global.core.SearchController
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

class SearchFragmentBehavior : MenuItemFragmentBehavior(R.id.search), SearchController {

    //region search

    companion object {
        /**
         * Distance in dp from the view's right edge to the reveal animation's centre. At density
         * 3, 72dp is 216px, so a 1080px-wide view reveals from x = 864.
         */
        const val EXTRA_REVEAL_CENTER_PADDING = 72
        private const val ICON_SIZE = 48
    }

    /**
     * Set when the menu is created. While it is null, setSearchIconVisibility has no effect on the
     * icon.
     */
    private var item: MenuItem? = null
    /**
     * Stays null when there is no activity or when the searchView id does not resolve to a
     * SimpleSearchView. In that case the other calls do nothing.
     */
    private var searchView: SimpleSearchView? = null

    var searchTextObservable: Observable<String>? = null

    /**
     * The getter is read at call time. A caller that reads it before attach gets an empty stream,
     * which completes at once and never sees later typing.
     */
    override val textObservable: Observable<String> get() = searchTextObservable ?: Observable.empty()

    override fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean {
        initSearchView(behaviorFragment, menu, inflater)
        return super.onCreateOptionsMenu(behaviorFragment, menu, inflater)
    }

    private fun initSearchView(fragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        item = menu.findItem(R.id.search)
        // The item stays hidden until setSearchIconVisibility(true) is called.
        item?.isVisible = false
        // The item is linked and the reveal centre is set only if onBehaviorAttached has already
        // found the view.
        item?.let { menuItem ->
            searchView?.let { searchView ->
                searchView.setMenuItem(menuItem)
                addRevealAnimation(searchView, searchView.context)
            }
        }
    }

    private fun addRevealAnimation(searchView: SimpleSearchView, context: Context) {
        searchView.revealAnimationCenter.x = searchView.width - DimensUtils.convertDpToPx(EXTRA_REVEAL_CENTER_PADDING, context)
    }

    override fun onBehaviorAttached(lifecycleable: IBehaviorFragment) {
        super.onBehaviorAttached(lifecycleable)
        val activity = lifecycleable.fragment.activity


        searchView = (activity?.findViewById<View>(R.id.searchView) as? SimpleSearchView)?.let {
            // Turns off keyboard suggestions for the query field.
            it.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)

            // The filter drops empty and whitespace-only input, so typing "  " emits nothing. Each
            // remaining CharSequence is copied into a String.
            searchTextObservable = RxTextView.textChanges(it.searchEditText).filter { !it.isBlank() && it.isNotEmpty() }.map { it.toString() }
            it
        }
    }

    override fun onBehaviorDetached(lifecycleable: IBehaviorFragment) {
        val activity = lifecycleable.fragment.activity
        // Looks the view up again and closes it without animation before the base detach runs.
        searchView = (activity?.findViewById<View>(R.id.searchView) as? SimpleSearchView)?.apply {
            closeSearch(false)
        }
        super.onBehaviorDetached(lifecycleable)
    }

    fun onBackPressed(behaviorFragment: IBehaviorFragment): Boolean {
        val activity = behaviorFragment.fragment.activity
        // Unlike the other lookups, this is a non-null cast. It needs a live activity that
        // contains a SimpleSearchView with this id.
        val searchView = activity?.findViewById<View>(R.id.searchView) as SimpleSearchView
        // Returns whether the search view handled the back press itself.
        return searchView.onBackPressed()
    }

    fun closeSearch() {
        // Uses the no-argument close, unlike the explicit false used when hiding or detaching.
        searchView?.closeSearch()
    }

    //endregion

    override fun setSearchIconVisibility(visibility: Boolean) {
        // Hiding the icon also closes any open search, so the field is not left open with no icon
        // to reach it.
        if (!visibility) {
            searchView?.closeSearch(false)
        }
        item?.isVisible = visibility

    }
}
