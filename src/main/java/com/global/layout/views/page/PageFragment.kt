/*
 * Shows one page of blocks for a section in a vertical list, with a presenter driving the loading
 * state and the items. Settings come from the argument bundle that the companion factories build,
 * and most are read lazily. onAttach registers behaviors and attaches the presenter, and
 * onViewCreated wires the adapter before telling the presenter the view is ready. A search query
 * swaps an item list into the child container and pushes it on the back stack. A back press first
 * goes to the search behavior, then pops that child stack.
 */
package com.global.layout.views.page

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.global.core.ContextUtils
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SearchFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.view.refresh.RefreshBehavior
import com.global.error.AbstractErrorView
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.ui.OnBackListener
import com.global.layout.R
import com.global.layout.views.custom.StatefulRecyclerView
import com.global.layout.views.itemlist.ItemListFragment
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.item.ViewItemPair
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.KoinComponent
import org.koin.core.parameter.parametersOf

class PageFragment : BehaviorFragment(), PagePresenter.View, IErrorViewDelegate by FullscreenErrorViewDelegate(), OnBackListener, KoinComponent {

    /**
     * Shared by the adapter and the list's scroll listener, so both feed the same stream the
     * presenter reads.
     */
    override val scrollEvents: PublishSubject<PageScrollEvent> = PublishSubject.create()
    /**
     * Can be swapped through setAdapter before the view exists, and configureAdapter binds
     * whichever instance is current at that point.
     */
    private var adapter: BlocksAdapter = BlocksAdapter()
    val subscriptions = CompositeDisposable()
    /**
     * True only between onViewCreated and onDestroyView, and it guards the search-result
     * transactions.
     */
    private var isInView = false
    private val refreshBehavior: RefreshBehavior = get { parametersOf(R.id.swipe_refresh) }
    private val searchBehavior by inject<SearchFragmentBehavior>()
    override var itemsLoaded = false

    /**
     * Being lazy, it binds to the adapter current on first access, so replacing the adapter after
     * that does not redirect these clicks.
     */
    override val linkClick: Observable<Block> by lazy {
        adapter.linkClicks
    }

    override val itemClick: Observable<ViewItemPair> by lazy {
        adapter.itemClicks
    }
    /**
     * Throws when arguments or the section string are absent, or when MainSection.from yields
     * null.
     */
    private val section by lazy {
        arguments?.getString(SECTION_KEY)?.let { MainSection.from(it) }
            ?: throw IllegalArgumentException("PageFragment arguments should contain a valid section name")
    }
    /**
     * Checking containsKey keeps this null for a missing key, because getInt would otherwise
     * return 0.
     */
    private val themeId by lazy { arguments?.takeIf { it.containsKey(THEME_KEY) }?.getInt(THEME_KEY) }

    private val refreshable by lazy { arguments?.getBoolean(REFRESHABLE_KEY) ?: false }
    private val searchable by lazy { arguments?.getBoolean(SEARCHABLE_KEY) ?: false }
    private val isBrandHub by lazy { arguments?.getBoolean(BRANDHUB_KEY) ?: false }

    /**
     * Built on first use with the section, so a bad section argument fails as early as onAttach.
     */
    private val presenter: PagePresenter by lazy { get<PagePresenter> { parametersOf(section) } }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addBehavior(LibraryFragmentBehavior(R.id.my_library))
        addBehavior(SettingsFragmentBehavior(R.id.settings))
        initErrorView({ activity?.findViewById<AbstractErrorView>(R.id.error_screen) })
        presenter.onAttach(this)

        // Brand hub pages add no toolbar behavior, and elsewhere a null or empty title makes the
        // toolbar show the logo instead.
        if (!isBrandHub) {
            addBehavior(ToolbarFragmentBehavior(R.id.toolbar, showToolbarLogo = title.isNullOrEmpty()))
        }

        if (searchable) {
            addSearchBehavior()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through a themed inflater only when a theme id was supplied, otherwise through
        // the given inflater.
        val context = themeId?.let { ContextUtils.createThemedLayoutInflater(inflater.context, inflater, it) } ?: inflater
        return context.inflate(R.layout.carousel_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshBehavior.onViewCreated(view, savedInstanceState)
        configureAdapter()
        title?.let { setActionBarTitle(it) }
        // Pull-to-refresh stays disabled unless the refreshable argument was true.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.isEnabled = refreshable
        // Set before the presenter is notified, so a search arriving during presenter setup can
        // already commit.
        isInView = true
        presenter.onViewCreated(this)
    }

    private fun configureAdapter() {
        adapter.scrollEvents = scrollEvents
        view?.findViewById<StatefulRecyclerView>(R.id.carousel)?.apply {
            adapter = this@PageFragment.adapter
            // Orientation 1 is vertical, and the layout is not reversed.
            layoutManager =
                object : LinearLayoutManager(context, 1, false) {}
            // Maps a position to an event carrying that item's title and name, with the last field
            // fixed at 0.
            addOnScrollListener(scrollEvents
                .createListenerForScrollEvents {
                    PageScrollEvent(
                        it,
                        this@PageFragment.adapter.data[it].title,
                        this@PageFragment.adapter.data[it].name,
                        0
                    )
                }
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter.onDetach(this)
        // clear disposes the search subscription but leaves the container usable if the fragment
        // attaches again.
        subscriptions.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchBehavior.closeSearch()
        isInView = false
    }

    override fun setLoading(isLoading: Boolean) {
        requireView().findViewById<View>(R.id.loading_view)!!.let {
            it.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun setItems(pageState: PagePresenter.PageState) {
        // Reloads only when the refresh stamp changes, so repeated states with the same stamp
        // cause no redraw.
        if (pageState.refreshedAt != adapter.refreshedAt) {
            adapter.refreshedAt = pageState.refreshedAt
            // Keeps every non-Block entry in order and appends the new blocks after them, for
            // example [header, b1, b2] with items [b3] becomes [header, b3].
            adapter.data = adapter.data.filter { it !is Block }.toMutableList()
                .apply { addAll(pageState.items) }
            adapter.notifyDataSetChanged()
        }
    }

    override fun setAdapter(adapter: BlocksAdapter) {
        this.adapter = adapter
    }

    /**
     * Runs the child back stack pop only when the search behavior did not consume the press.
     */
    override fun onBackPressed(): Boolean = searchBehavior.onBackPressed(this) || backPressHandledByFragment()

    /**
     * When arguments exist but lack the key, getInt gives 0 rather than null.
     */
    override val brandId
        get() = arguments?.getInt(BRAND_ARGUMENT_KEY)

    private val title get() = arguments?.getString(TITLE_KEY)

    private fun resetToolbar() {
        title?.let { setActionBarTitle(it) }
        setBackButton(false)
    }

private fun addSearchBehavior() {
    addBehavior(searchBehavior)
    // Blank or whitespace-only queries are dropped, and map is used only for its side effects.
    searchBehavior.searchTextObservable
        ?.filter { it.isNotBlank() }
        ?.map { queryText ->
            setBackButton(true)
            // After the view is destroyed, queries still turn on the back button but open no
            // results.
            if (isInView) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.search_results, ItemListFragment.createSearch(queryText))
                    .addToBackStack(null)
                    .commit()
            }
        }
        ?.subscribe()
        ?.also { subscriptions.add(it) }
}

    private fun backPressHandledByFragment(): Boolean {
        var handledByFragment = false
        // Resets the toolbar whenever child entries exist, even when the pop is then skipped.
        if (childFragmentManager.backStackEntryCount > 0) {
            resetToolbar()
            // Popping after state is saved would throw, so in that case the press is reported as
            // not handled.
            if (!childFragmentManager.isStateSaved) {
                // A null name with the inclusive flag pops every child entry, so the back button
                // stays only if some remain.
                handledByFragment = childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                setBackButton(childFragmentManager.backStackEntryCount != 0)
            }
        }
        return handledByFragment
    }

    companion object {
        const val SECTION_KEY = "SECTION_KEY"
        const val TITLE_KEY = "TITLE_KEY"
        const val REFRESHABLE_KEY = "REFRESHABLE_KEY"
        const val SEARCHABLE_KEY = "SEARCHABLE_KEY"
        const val THEME_KEY = "THEME_KEY"
        const val BRAND_ARGUMENT_KEY = "brand"
        const val BRANDHUB_KEY = "BRANDHUB_KEY"

        /**
         * With showToolbarLogo an empty title is stored, which later makes the toolbar behavior
         * show the logo.
         */
        fun create(link: SectionLink, refreshable: Boolean = false, searchable: Boolean = false, showToolbarLogo: Boolean = false): Fragment {
            return PageFragment().apply {
                val content = Bundle().apply {
                    if (showToolbarLogo) {
                        putString(TITLE_KEY, "")
                    } else {
                        putString(TITLE_KEY, link.section.title)
                    }
                    putString(SECTION_KEY, link.section.name)
                    putBoolean(REFRESHABLE_KEY, refreshable)
                    putBoolean(SEARCHABLE_KEY, searchable)
                }
                arguments = content
            }
        }

        fun createBrandHubSection(
            link: SectionLink,
            themeId: Int? = null,
            adapter: BlocksAdapter? = null,
            extraArguments: Bundle? = null
        ): Fragment {
            return PageFragment().apply {
                val content = Bundle().apply {
                    putString(TITLE_KEY, "")
                    putString(SECTION_KEY, link.section.name)
                    themeId?.let { putInt(THEME_KEY, themeId) }
                    putBoolean(REFRESHABLE_KEY, false)
                    putBoolean(SEARCHABLE_KEY, false)
                    putBoolean(BRANDHUB_KEY, true)
                    // Added last, so extra arguments can overwrite any of the keys set above.
                    extraArguments?.let { putAll(it) }
                }
                arguments = content
                // Replaces the adapter before the fragment attaches, so the click streams and the
                // list use it.
                adapter?.let { setAdapter(adapter) }
            }
        }
    }
}
