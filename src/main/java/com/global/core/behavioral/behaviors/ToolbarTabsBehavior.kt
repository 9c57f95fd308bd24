/*
 * Binds the activity's toolbar TabLayout to whichever ViewPager is attached and remembers each
 * pager's last selected tab, keyed by pager identifier. The map is seeded in onCreate from saved
 * state or the launching intent, refreshed on new intents, saved with instance state, and updated
 * on each detach. The content view must be available before any pager attaches.
 */
package com.global.core.behavioral.behaviors

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.viewpager.widget.ViewPager
import com.global.core.ITabLayoutHolder
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.utils.kotlin.map
import com.google.android.material.tabs.TabLayout

class ToolbarTabsBehavior(
    @IdRes private val tabLayoutId: Int
) : AbstractActivityBehavior(), ITabLayoutHolder {

    companion object {
        private const val SELECTED_TABS_KEY = "selected_tabs_key"

        const val MY_LIBRARY_VIEW_PAGER_ID = "MyLibrary ViewPager Id"
        const val SIGN_IN_VIEW_PAGER_ID = "SignIn ViewPager Id"

        const val MY_LIBRARY_SELECTED_TAB = "my_library_selected_tab"

        const val MY_LIBRARY_RADIO_TAB = 0
        const val MY_LIBRARY_PODCASTS_TAB = 1
    }

    /**
     * Maps a pager identifier to its last selected tab index; a pager with no entry keeps its own
     * current item when attached.
     */
    private var selectedTabs: HashMap<String, Int> = hashMapOf()

    private lateinit var tabLayout: TabLayout

    override fun onContentViewAvailable(activity: IBehaviorActivity) {
        // Throws if no view has tabLayoutId; attach and detach rely on this lateinit being set
        // first.
        tabLayout = activity.findViewById(tabLayoutId)!!
    }

    override fun onNewIntent(lifecycleable: IBehaviorActivity, intent: Intent) {
        processSelectedTabIntentParams(intent.extras)
    }

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        // Restore the saved tabs, otherwise fall back to the intent extras
        savedInstanceState
            ?.getSerializable(SELECTED_TABS_KEY)
            ?.takeIf { it is HashMap<*, *> }
            ?.map { it as HashMap<String, Int> }
            ?.let {
                // The assignment makes let return Unit, so the elvis fallback runs only when there
                // is no saved bundle or the stored value is not a HashMap.
                selectedTabs = it
            } ?: processSelectedTabIntentParams(lifecycleable.compatActivity.intent.extras)
    }

    private fun processSelectedTabIntentParams(extras: Bundle?) {
        // getInt returns 0 for a missing key, so the elvis applies only to null extras; both cases
        // give MY_LIBRARY_RADIO_TAB.
        val myLibrarySelectedTab = extras?.getInt(MY_LIBRARY_SELECTED_TAB) ?: MY_LIBRARY_RADIO_TAB
        // Prefill with default value when detached for the first time
        saveLastSelectedTab(MY_LIBRARY_VIEW_PAGER_ID, myLibrarySelectedTab)
    }

    override fun onSaveInstanceState(lifecycleable: IBehaviorActivity, instanceState: Bundle) {
        instanceState.putSerializable(SELECTED_TABS_KEY, selectedTabs)
    }

    override fun onViewPagerAttached(viewPager: ViewPager, viewPagerIdentifier: String) {
        tabLayout.visibility = View.VISIBLE

        tabLayout.setupWithViewPager(viewPager)
        // Set after binding, so a restored index such as MY_LIBRARY_PODCASTS_TAB (1) also shows as
        // the selected tab.
        selectedTabs[viewPagerIdentifier]?.let { viewPager.currentItem = it }
    }

    override fun onViewPagerDetached(viewPager: ViewPager, viewPagerIdentifier: String) {
        // Recorded before unbinding, so reattaching the same identifier restores this position.
        saveLastSelectedTab(viewPagerIdentifier, viewPager.currentItem)
        tabLayout.visibility = View.GONE

        tabLayout.setupWithViewPager(null)
    }

    private fun saveLastSelectedTab(viewPagerId: String, selectedTabIndex: Int) {
        selectedTabs[viewPagerId] = selectedTabIndex
    }
}
