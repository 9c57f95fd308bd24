/*
 * Shows brand items as a logo carousel above an endlessly paging body, driven by an MVI presenter.
 * The presenter is attached as a behavior in onAttach and pushes states into render. render
 * toggles the loading view, shows a fullscreen error for connectivity or data failures, and
 * otherwise passes the position and item list to setData. Both adapters get the same list and the
 * logo list and pager are set to the same index. Several views share the isScrollEnabled lambda,
 * which reads the pager's behavior and so only works while the fragment's view exists.
 */
package com.global.brandhub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.global.brandhub.hubitem.BrandHubItem
import com.global.brandhub.logocarousel.LogoAdapter
import com.global.brandhub.logocarousel.LogosRecyclerView
import com.global.brandhub.logocarousel.ScoopingLayoutManager
import com.global.brandhub.pager.InfinitePagerAdapter
import com.global.brandhub.pager.InfiniteViewPager
import com.global.brandhub.toolbar.LockableAppBarBehavior
import com.global.brandhub.toolbar.ToolbarHeaderBehavior
import com.global.core.accessibility.requestFocusForAccessibility
import com.global.core.accessibility.behaviours.AccessiblePageTitleFragmentBehaviour
import com.global.core.accessibility.fragment.IAccessibilityFragment
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.error.FullscreenErrorView
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi.MviView
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.types.Logger
import com.global.guacamole.types.NetworkException
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.links.LiveLink
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import kotlin.TypeCastException

class BrandHubFragment : BehaviorFragment(),
        IErrorViewDelegate by FullscreenErrorViewDelegate(),
        IAccessibilityFragment, MviView<BrandHubIntent, BrandHubState> {

    private val intentSubject: PublishSubject<BrandHubIntent> by lazy {
        PublishSubject.create<BrandHubIntent>()
    }
    /**
     * Typed as Observable so holders of it cannot emit into the subject without a cast.
     */
    override val intentObservable: Observable<BrandHubIntent>
        get() = intentSubject

    private val navigator: INavigator by inject()
    private val accessibilityUtils: AccessibilityUtils by inject()
    private val presenter: BrandHubPresenter by inject()
    /**
     * The callback receives an index and smooth-scrolls the body pager to it, so choosing a logo
     * drives the pages; the adapter also shares the scroll gate.
     */
    private val logoAdapter: LogoAdapter by lazy {
        LogoAdapter({
            requireView().findViewById<InfiniteViewPager>(R.id.brand_body_pager)!!.
                    setCurrentItem(it, true)
        }, isScrollEnabled)
    }
    private val pagerAdapter: InfinitePagerAdapter by lazy {
        InfinitePagerAdapter(childFragmentManager)
    }
    /**
     * Calls requireView on every invocation, so it throws IllegalStateException outside the view's
     * lifetime. It throws TypeCastException if the pager's params are not CoordinatorLayout params
     * or their behavior is not a ToolbarHeaderBehavior. Otherwise it returns whatever that
     * behavior's provider reports.
     */
    private val isScrollEnabled : () -> Boolean = {
        val params = requireView().findViewById<InfiniteViewPager>(R.id.brand_body_pager)!!.
            layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw TypeCastException("Root layout is expected to be a CoordinatorLayout")
        (params.behavior as? ToolbarHeaderBehavior
                ?: throw TypeCastException("Brand ViewPager behavior is expected to be of type ToolbarHeaderBehavior")
                ).scrollEnabledProvider.invoke()
    }
    init {
        // pageTitleForAccessibility only returns a resource id, so it can be read here in the
        // constructor before a context exists.
        addBehavior(AccessiblePageTitleFragmentBehaviour(pageTitleForAccessibility))
    }

    override fun render(state: BrandHubState) {
        LOG.d("mviFragment - render = $state")
        if (state.isLoading) {
            showLoading()
        } else {
            hideLoading()
        }

        // CONNECTIVITY and DATA show an error and leave the current data untouched. Any other
        // kind, or null, clears the error and applies data when present, so a state with no error
        // and no data changes nothing here.
        when (state.errorType) {
            NetworkException.Kind.CONNECTIVITY -> showNetworkError()
            NetworkException.Kind.DATA -> showDataError()
            else -> {
                hideError()
                state.data?.let {
                    setData(it.position, it.data)
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        addBehavior(PresenterBehavior(this, presenter))
        // The lookup is passed as a lambda so the error view is found later, once the layout has
        // been inflated.
        initErrorView({ requireView().findViewById<FullscreenErrorView>(R.id.error_screen) })

        addBehavior(LibraryFragmentBehavior(R.id.my_library))

        addBehavior(SettingsFragmentBehavior(R.id.settings))

        accessibilityUtils.sendAccessibilityAnnouncementEvent(getString(R.string.accessibility_brand_hub_description))
    }

    override fun onResume() {
        super.onResume()
        // A null context yields null and skips the block. A non-null application that is not a
        // NotificationLinkPushStack makes this cast throw.
        val linkPushStack = context?.applicationContext as NotificationLinkPushStack?
        linkPushStack?.run {
            val linkFromPushNotification = peek()
            // A LiveLink stays on the stack untouched, because peek does not remove it. Any other
            // pending link is popped and navigated to once.
            if (linkFromPushNotification != null && linkFromPushNotification !is LiveLink) {
                val linkToLaunch = (context?.applicationContext as NotificationLinkPushStack?)?.pop()
                navigator.navigate(linkToLaunch as Link)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_brand_hub, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each setup step looks up views with requireView, so these must run after inflation, as
        // onViewCreated guarantees.
        setupLogoPager()
        setupStationPager()
        setupToolbar()
    }

    private fun setupToolbar() {
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.hide()
        // The old action bar is hidden before the brand toolbar is installed and its title turned
        // off.
        activity.setSupportActionBar(activity.findViewById(R.id.brand_toolbar))
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)

        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.app_bar)!!

        val lp = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Swaps in an app bar behavior gated by the same provider as the pager and the logo list.
        lp.behavior = LockableAppBarBehavior(isScrollEnabled)
    }

    fun setData(initialPosition: Int, items: List<BrandHubItem>) {

        val list = requireView().
                findViewById<BrandHubCoordinatorLayout>(R.id.brand_hub_content)!!

        list.disableScrollListenersFor {
            // Adapters are reset and the position jumps only when the list differs by equality. An
            // equal list on a re-render keeps the user's current page and only ensures the logo is
            // visible.
            if (pagerAdapter.data != items) {
                logoAdapter.setData(items)
                pagerAdapter.setData(items)
                setCurrentPositionInstantly(initialPosition)
            }
            requireView().findViewById<ImageView>(R.id.logo)!!.visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        requireView().findViewById<View>(R.id.loading_view)!!.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        requireView().findViewById<View>(R.id.loading_view)!!.visibility = View.GONE
    }

    private fun setupStationPager() {
        val pager = requireView().findViewById<InfiniteViewPager>(R.id.brand_body_pager)!!
        // For a ViewPager this keeps five pages on each side of the current one alive.
        pager.offscreenPageLimit = 5
        pager.adapter = pagerAdapter
        pager.setScrollEnabledProvider(isScrollEnabled)
        requireView().findViewById<BrandHubCoordinatorLayout>(R.id.brand_hub_content)!!.addOnPageChangeListener()
        pager.requestFocusForAccessibility()
    }

    private fun setupLogoPager() {
        val list = requireView().findViewById<LogosRecyclerView>(R.id.logos_list)!!
        list.layoutManager = ScoopingLayoutManager(list.context, isScrollEnabled)
        list.adapter = logoAdapter
        list.setHasFixedSize(true)
    }

    private fun setCurrentPositionInstantly(position: Int) {
        // Starts in the middle of the repeated range so both directions can scroll. For example,
        // with realCount 4 and position 2 the index is 100 * 4 + 2 = 402, which maps back to item
        // 2 and leaves 400 pages behind it. The logo list and the pager get the same index, so
        // they stay aligned.
        val indexToSet = STARTING_OFFSET * pagerAdapter.realCount + position
        requireView().findViewById<LogosRecyclerView>(R.id.logos_list)!!.snapToPosition(indexToSet)
        val pager = requireView().findViewById<InfiniteViewPager>(R.id.brand_body_pager)!!
        pager.currentItem = indexToSet
    }

    override val pageTitleForAccessibility: Int
        get() = R.string.accessibility_brand_hub_page_title

    companion object {
        /**
         * Logger used by render to trace every incoming state.
         */
        private val LOG = Logger.FACTORY.create(BrandHubFragment::class.java)

        // Number of full item cycles the infinite pagers are moved in from index zero.
        private const val STARTING_OFFSET = 100
    }
}
