/*
 * Shows a two-column grid of list items in a mode (library, page, search and others) read from the
 * arguments that the companion factories build. The mode decides which behaviors are added on
 * attach, whether an options menu is offered, whether a back button shows, and it is passed as a
 * parameter when the presenter is injected. Once the view exists, the fragment attaches itself to
 * the presenter. The presenter then drives loading, empty, error, title and item updates through
 * the view methods, while downward scrolls report the last fully visible position through a
 * subject. The presenter is detached when the view is destroyed.
 */
package com.global.layout.views.itemlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.core.SearchController
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.error.AbstractErrorView
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.mvp.Presenter
import com.global.layout.R
import com.global.navigation.links.ListLink
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ItemListFragment : BehaviorFragment(), ItemListView, IErrorViewDelegate {

    private var enableSearchIcon: Boolean = false
    private val errorViewDelegate = FullscreenErrorViewDelegate()
    private val searchController: SearchController by inject()

    /**
     * Built lazily from the mode, so arguments must already be set on first access. The adapter
     * outlives the view, so items survive view recreation.
     */
    private val adapter: ItemListAdapter by lazy { ItemListAdapter(itemListTypes) }
    /**
     * Reading this creates the adapter, so the item-click stream comes from the same adapter that
     * is shown in the grid.
     */
    override val itemClicks: Observable<ClickedListItemData> by lazy { adapter.itemClicks }

    override val searchObservable: Observable<String> get() = searchController.textObservable
    override val lastPositionObservable: PublishSubject<Int> = PublishSubject.create()

    /**
     * Only the link factory stores a page reference, so reading this in library or search mode
     * throws.
     */
    override val pageRef: String by lazy {
        arguments?.getString(PAGE_REF_KEY) ?: throw IllegalArgumentException("PAGE_REF_KEY not found in ItemListFragment arguments")
    }

    override val initialTitle: String by lazy {
        arguments?.getString(TITLE_KEY) ?: throw IllegalArgumentException("TITLE_KEY not found in ItemListFragment arguments")
    }

    override val searchText: String? by lazy {
        arguments?.getString(SEARCH_TEXT_KEY)
    }

    /**
     * A missing value, or one that is not an ItemListTypes, fails the safe cast and throws.
     */
    private val itemListTypes: ItemListTypes by lazy {
        arguments?.getSerializable(ITEMS_TYPE_KEY) as? ItemListTypes ?: throw IllegalArgumentException("ITEMS_TYPE_KEY not found in ItemListFragment arguments")
    }

    /**
     * Resolved lazily on first use, and the current mode is handed to the injector so it can pick
     * or configure the presenter.
     */
    private val presenter: Presenter<ItemListView> by inject { parametersOf(itemListTypes) }

    /**
     * Becomes true once the adapter holds at least one item, for example after setItems with a
     * non-empty list.
     */
    override val itemsLoaded: Boolean get() = adapter.itemCount > 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The error view is found in the host activity through a lambda, so the lookup happens
        // whenever the delegate calls it, not here.
        initErrorView(
                { activity?.findViewById<AbstractErrorView>(R.id.error_screen) }
        )
        // LIBRARY_PAGE, SEARCH and any other mode fall into the empty branch and get no toolbar,
        // library or settings behaviors.
        when (itemListTypes) {
            ItemListTypes.LIBRARY -> {
                addBehavior(ToolbarFragmentBehavior(R.id.toolbar, hasBackButton = false))
                addBehavior(LibraryFragmentBehavior(R.id.my_library))
                addBehavior(SettingsFragmentBehavior(R.id.settings))
            }
            ItemListTypes.PAGE -> {
                addBehavior(ToolbarFragmentBehavior(R.id.toolbar, hasBackButton = true))
                addBehavior(LibraryFragmentBehavior(R.id.my_library))
                addBehavior(SettingsFragmentBehavior(R.id.settings))
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only page and search lists take part in the options menu.
        setHasOptionsMenu(listOf(ItemListTypes.PAGE, ItemListTypes.SEARCH).contains(itemListTypes))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_item_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.item_list_recycler)?.apply {
            val layoutManager = GridLayoutManager(context, 2)
            this.layoutManager = layoutManager
            adapter = this@ItemListFragment.adapter
            // When the view is recreated while the kept adapter already has items, the animation
            // is cleared so existing rows do not animate in again. On a first show, the layout's
            // own animation stays.
            layoutAnimation = if (itemsLoaded) null else layoutAnimation
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls emit. The position can be RecyclerView.NO_POSITION
                    // (-1) when no item is fully visible.
                    if (dy > 0) {
                        lastPositionObservable.onNext(layoutManager.findLastCompletelyVisibleItemPosition())
                    }
                }

            })
        }
        if (itemListTypes == ItemListTypes.SEARCH) {
            setBackButton(true)
        }
        // Attaching last means the adapter and recycler are wired before the presenter starts
        // pushing state.
        presenter.onAttach(this)
    }

    override fun setLoading(isLoading: Boolean) {
        view?.findViewById<View>(R.id.loading_view)?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun setEmptyData(searchTerm: String) {
        // The search term is substituted into the formatted resource string. For example, a search
        // for "cats" produces that description with "cats" filled in.
        val description: String = getString(R.string.empty_data_description, searchTerm)
        showEmpty(description)
    }

    override fun showEmpty(descriptionText: String) {
        view?.findViewById<View>(R.id.empty_view)?.let {
            it.findViewById<TextView>(R.id.empty_description)?.text = descriptionText
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Both arguments are resource ids: a string for the description and a drawable for the icon.
     */
    override fun showEmpty(descriptionText: Int, icon: Int) {
        view?.findViewById<View>(R.id.empty_view)?.let {
            it.findViewById<TextView>(R.id.empty_description)?.text = getString(descriptionText)
            it.findViewById<ImageView>(R.id.empty_icon)?.setImageResource(icon)
            it.visibility = View.VISIBLE
        }
    }

    override fun hideEmpty() {
        view?.findViewById<View>(R.id.empty_view)?.visibility = View.GONE
    }

    override fun onDestroyView() {
        // The presenter is detached before the view is torn down, so it stops calling view methods
        // first.
        presenter.onDetach(this)
        super.onDestroyView()
    }

    override fun setTitle(title: String) {
        setActionBarTitle(title)
    }

    override fun setItems(items: List<ListItem>?) {
        // A null list throws through the non-null assertion. After the items are replaced, the
        // layout animation is scheduled to replay on the next layout pass.
        adapter.setItems(items!!)
        view?.findViewById<RecyclerView>(R.id.item_list_recycler)?.scheduleLayoutAnimation()
    }

    override fun enableSearchIcon(enable: Boolean) {
        enableSearchIcon = enable
    }

    override fun hideError() {
        errorViewDelegate.hideError()
    }

    /**
     * All error display is forwarded to the fullscreen delegate, which owns the error view state.
     */
    override fun initErrorView(viewProvider: () -> AbstractErrorView?, doOnError: () -> Unit) {
        errorViewDelegate.initErrorView(viewProvider, doOnError)
    }

    override fun showDataError() {
        errorViewDelegate.showDataError()
    }

    override fun showError(titleRes: Int, descriptionRes: Int) {
        errorViewDelegate.showError(titleRes, descriptionRes)
    }

    override fun showNetworkError() {
        errorViewDelegate.showNetworkError()
    }

    companion object {

        const val ITEMS_TYPE_KEY = "ITEMS_TYPE_KEY"
        const val TITLE_KEY = "TITLE_KEY"
        const val PAGE_REF_KEY = "PAGE_REF_KEY"
        const val SEARCH_TEXT_KEY = "SEARCH_TEXT_KEY"

        /**
         * Stores only the mode. No title or page reference is set, so the lazy properties that
         * require them throw if read.
         */
        fun argumentsForLibraryItemsFragment(): Bundle {
            return Bundle().apply {
                putSerializable(ITEMS_TYPE_KEY, ItemListTypes.LIBRARY)
            }
        }

        fun argumentsForLibraryItemsActivity(): Bundle {
            return Bundle().apply {
                putSerializable(ITEMS_TYPE_KEY, ItemListTypes.LIBRARY_PAGE)
            }
        }

        /**
         * The link's title becomes the initial title and its href becomes the page reference, in
         * page mode.
         */
        fun create(link: ListLink): Fragment {

            val args = Bundle().apply {
                putString(TITLE_KEY, link.title)
                putString(PAGE_REF_KEY, link.href)
                putSerializable(ITEMS_TYPE_KEY, ItemListTypes.PAGE)
            }

            return ItemListFragment().apply {
                arguments = args
            }
        }

        /**
         * The search text serves both as the initial title and as the query that searchText
         * exposes.
         */
        fun createSearch(searchText: String): Fragment {

            val args = Bundle().apply {
                putString(TITLE_KEY, searchText)
                putString(SEARCH_TEXT_KEY, searchText)
                putSerializable(ITEMS_TYPE_KEY, ItemListTypes.SEARCH)
            }

            return ItemListFragment().apply {
                arguments = args
            }
        }

    }
}
