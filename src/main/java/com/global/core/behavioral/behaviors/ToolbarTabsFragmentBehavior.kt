/*
 * Tracks tabs for a fragment: an identifier-to-tab-index map is seeded from saved state or the
 * host activity's intent, and the host activity's TabLayout is bound to attached pagers. The tab
 * layout is nullable, so attach and detach still record and restore pager positions when it is
 * missing or the view does not exist yet.
 */
package com.global.core.behavioral.behaviors

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.viewpager.widget.ViewPager
import com.global.core.ITabLayoutHolder
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior
import com.global.guacamole.utils.kotlin.map
import com.google.android.material.tabs.TabLayout

class ToolbarTabsFragmentBehavior(
    @IdRes private val tabLayoutId: Int
) : AbstractFragmentBehavior(), ITabLayoutHolder {

    companion object {
        private const val SELECTED_TABS_KEY = "selected_tabs_key"

        const val MY_LIBRARY_VIEW_PAGER_ID = "MyLibrary ViewPager Id"

        const val MY_LIBRARY_SELECTED_TAB = "my_library_selected_tab"

        const val MY_LIBRARY_RADIO_TAB = 0
    }

    /**
     * Only MY_LIBRARY_VIEW_PAGER_ID is prefilled; other identifiers gain entries only when their
     * pager detaches.
     */
    private var selectedTabs: HashMap<String, Int> = hashMapOf()

    private var tabLayout: TabLayout? = null

    override fun onViewCreated(behaviorFragment: IBehaviorFragment) {
        super.onViewCreated(behaviorFragment)

        // Looked up in the host activity rather than the fragment's view; stays null when the
        // fragment has no activity or the id is absent.
        tabLayout = behaviorFragment.fragment.activity?.findViewById(tabLayoutId)
    }

    override fun onNewIntent(lifecycleable: IBehaviorFragment, intent: Intent) {
        processSelectedTabIntentParams(intent.extras)
    }

    override fun onCreate(lifecycleable: IBehaviorFragment, savedInstanceState: Bundle?) {
        savedInstanceState
            ?.getSerializable(SELECTED_TABS_KEY)
            ?.takeIf { it is HashMap<*, *> }
            ?.map { it as HashMap<String, Int> }
            ?.let {
                selectedTabs = it
                // Returning here skips the intent fallback, so restored state takes precedence
                // over the extras.
                return@onCreate
            }

        // No saved state: fall back to the intent extras
        processSelectedTabIntentParams(lifecycleable.fragment.activity?.intent?.extras)
    }

    private fun processSelectedTabIntentParams(extras: Bundle?) {
        // A missing key yields 0 from getInt, and null extras, as when there is no host activity,
        // take the elvis default; both select MY_LIBRARY_RADIO_TAB.
        val myLibrarySelectedTab = extras?.getInt(MY_LIBRARY_SELECTED_TAB) ?: MY_LIBRARY_RADIO_TAB
        // Prefill with default value when detached for the first time
        saveLastSelectedTab(MY_LIBRARY_VIEW_PAGER_ID, myLibrarySelectedTab)
    }

    override fun onSaveInstanceState(lifecycleable: IBehaviorFragment, instanceState: Bundle) {
        instanceState.putSerializable(SELECTED_TABS_KEY, selectedTabs)
    }

    override fun onViewPagerAttached(viewPager: ViewPager, viewPagerIdentifier: String) {
        tabLayout?.apply {
            setVisibility(View.VISIBLE)
            setupWithViewPager(viewPager)
        }

        // Runs even when tabLayout is null, so the pager position is restored either way.
        selectedTabs[viewPagerIdentifier]?.let { viewPager.currentItem = it }
    }

    override fun onViewPagerDetached(viewPager: ViewPager, viewPagerIdentifier: String) {
        // Saved before the tab layout is hidden and unbound, overwriting any prefilled or restored
        // index for this identifier.
        saveLastSelectedTab(viewPagerIdentifier, viewPager.currentItem)
        tabLayout?.apply {
            setVisibility(View.GONE)
            setupWithViewPager(null)
        }
    }

    private fun saveLastSelectedTab(viewPagerId: String, selectedTabIndex: Int) {
        selectedTabs[viewPagerId] = selectedTabIndex
    }
}
