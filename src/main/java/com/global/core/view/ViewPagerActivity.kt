/*
 * Shows a tabbed pager whose pages are described entirely by intent extras. The extras are a
 * toolbar title, an identifier for analytics and tab handling, and a list of Item entries.
 * onCreate reads these extras, builds a state pager adapter over the items, and hands the pager to
 * the toolbar tabs behavior. Each page's fragment is created by reflection from the class name
 * stored in its Item, and that Item's Bundle becomes the fragment's arguments.
 */
package com.global.core.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.global.core.R
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.behaviors.TabsAnalytics
import com.global.core.behavioral.behaviors.TabsAnalyticsFactory
import com.global.core.behavioral.behaviors.ToolbarTabsBehavior
import kotlinx.android.parcel.Parcelize

class ViewPagerActivity : PlaybarActivity() {

    companion object {

        const val TITLE = "TITLE"
        const val IDENTIFIER = "IDENTIFIER"
        const val ITEMS_KEY = "ITEMS"

        /**
         * Callers should build launch intents here so the extras use the keys that onCreate reads
         * back. Items travel as a parcelable array list.
         */
        fun createIntent(context: Context, title: String, identifier: String, viewPagerItems: ArrayList<Item>): Intent =
                Intent(context, ViewPagerActivity::class.java).apply {
                    putExtra(TITLE, title)
                    putExtra(IDENTIFIER, identifier)
                    putParcelableArrayListExtra(ITEMS_KEY, viewPagerItems)
                }

    }

    /**
     * With this mode, only the visible page's fragment is moved to RESUMED, while neighbouring
     * pages stay at most STARTED.
     */
    private inner class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Fragment {
            val item = items[position]
            // The named class needs a public no-argument constructor and must extend Fragment,
            // otherwise this line throws at page creation.
            val fragment = Class.forName(item.fragmentClassName).newInstance() as Fragment
            fragment.arguments = item.arguments
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence = items[position].title

    }

    @Parcelize
    class Item(val fragmentClassName: String, val title: String, val arguments: Bundle) : Parcelable

    /**
     * Both fields are set only from the intent extras in onCreate, so the ITEMS and IDENTIFIER
     * extras must be present before the adapter or the tabs behavior reads them.
     */
    private lateinit var items: List<Item>
    private lateinit var identifier: String
    private val toolbarTabsBehavior = ToolbarTabsBehavior(R.id.toolbar_tab_layout)
    var analytics: TabsAnalytics? = null

    init {
        addBehavior(CanBackActivityBehavior()) // Back button
        addBehavior(BackToolbarActivityBehavior()) // Back button
        addBehavior(toolbarTabsBehavior)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pager_with_tab_layout)

        // Set the toolbar TITLE
        intent.extras?.apply {
            getString(TITLE)?.let { supportActionBar?.title = it }
            getString(IDENTIFIER)?.let {
                identifier = it
                analytics = TabsAnalyticsFactory().create(identifier)
            }
            getParcelableArrayList<Item>(ITEMS_KEY)?.let { items = it }

            // Set up the view pager
            val viewPager = findViewById<ViewPager>(R.id.pager)!!
            val supportFragmentManager = supportFragmentManager
            val adapter = PagerAdapter(supportFragmentManager)

            viewPager.adapter = adapter
            // When the extras carry no DEFAULT_TAB_INDEX entry, the pager starts on the first tab,
            // index 0.
            viewPager.currentItem = getInt("DEFAULT_TAB_INDEX", 0)

            toolbarTabsBehavior.onViewPagerAttached(viewPager, identifier)
        }
    }

    override fun onDestroy() {
        val viewPager = findViewById<ViewPager>(R.id.pager)!!
        toolbarTabsBehavior.onViewPagerAttached(viewPager, identifier)
        super.onDestroy()
    }

}
