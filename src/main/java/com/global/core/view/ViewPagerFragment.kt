/*
 * Hosts a tabbed view pager whose whole setup comes from the arguments bundle that create()
 * builds. onAttach chooses which behaviors to add from those arguments, and onCreateView inflates
 * the requested layout. onViewCreated then reads the page list, identifier and title, installs the
 * adapter and selects the starting tab. onStart and onStop attach and detach the pager to the
 * toolbar tabs behavior and to analytics, and both need identifier, which is set only when
 * IDENTIFIER is in the arguments. Each Item is a parcelable page description that the adapter
 * turns into a fragment by reflection.
 */
package com.global.core.view

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.global.core.R
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.TabsAnalytics
import com.global.core.behavioral.behaviors.TabsAnalyticsFactory
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarTabsFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import kotlinx.android.synthetic.main.fragment_view_pager_with_tab_layout.*

@Suppress("TooManyFunctions")
class ViewPagerFragment : BehaviorFragment() {

    // One instance serves two roles: it is registered as a behavior, and it is also called
    // directly in onStart and onStop.
    private val toolbarTabsBehavior = ToolbarTabsFragmentBehavior(R.id.toolbar_tab_layout)

    private lateinit var identifier: String
    private lateinit var items: List<Item>

    @VisibleForTesting
    var analytics: TabsAnalytics? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // getBoolean returns false for a missing key, so library and settings behaviors are added
        // only when MENU_ACTIONS is explicitly true. Without any arguments, all four behaviors are
        // added and the toolbar title is shown.
        arguments?.let { arguments ->
            if (arguments.getBoolean(MENU_ACTIONS)) {
                addBehavior(LibraryFragmentBehavior(R.id.my_library))
                addBehavior(SettingsFragmentBehavior(R.id.settings))
            }
            addBehavior(toolbarTabsBehavior)
            addBehavior(
                ToolbarFragmentBehavior(
                    R.id.toolbar,
                    displayShowTitleEnabled = arguments.getBoolean(TOOLBAR)

                )
            )
        } ?: run {
            addBehavior(LibraryFragmentBehavior(R.id.my_library))
            addBehavior(SettingsFragmentBehavior(R.id.settings))
            addBehavior(toolbarTabsBehavior)
            addBehavior(ToolbarFragmentBehavior(R.id.toolbar, displayShowTitleEnabled = true))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The default layout is used only when there are no arguments at all.
        val layout = arguments?.getInt(LAYOUT) ?: R.layout.fragment_view_pager_with_tab_layout
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // items and identifier are read here and used later by the adapter and by onStart.
        arguments?.let { arguments ->
            arguments.getParcelableArrayList<Item>(ITEMS_KEY)?.let {
                items = it
            }
            arguments.getString(IDENTIFIER)?.let {
                identifier = it
                val analytics = TabsAnalyticsFactory().create(identifier)
                this.analytics = analytics
            }
            arguments.getString(TITLE)?.let {
                setActionBarTitle(it)
            }
            pager.adapter =
                PagerAdapter(childFragmentManager)

            // create() omits this key when no index is given, so the pager then starts on tab 0.
            pager.currentItem = arguments.getInt(DEFAULT_TAB_INDEX, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, and the matching detach in onStop runs before
        // super.onStop, so the tabs stay bound for the whole started period.
        toolbarTabsBehavior.onViewPagerAttached(
            pager,
            identifier
        )
        analytics?.onViewPagerAttached(pager, identifier)
    }

    override fun onStop() {
        toolbarTabsBehavior.onViewPagerDetached(
            pager,
            identifier
        )
        analytics?.onViewPagerDetached(pager, identifier)
        super.onStop()
    }

    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
    // The other loaded pages stop at started.
    @Suppress("Deprecation")
    // FragmentStatePagerAdapter and its constructors are deprecated
    private inner class PagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = items.size

        override fun getItem(position: Int): Fragment {
            val page = items[position]
            // The page class must be found by its fully qualified name and must have a public
            // no-argument constructor. Otherwise, reflection throws here.
            val fragment = Class.forName(page.fragmentClassName).newInstance() as Fragment
            fragment.arguments = page.arguments
            return fragment
        }

        override fun getPageTitle(position: Int) = items[position].title
    }

    class Item : Parcelable {

        constructor(fragmentClassName: String, title: String, arguments: Bundle) {
            this.fragmentClassName = fragmentClassName
            this.title = title
            this.arguments = arguments
        }

        val fragmentClassName: String
        val title: String
        val arguments: Bundle

        /**
         * The read order must match writeToParcel: first the class name, then the title, then the
         * bundle. A null value in any of them throws.
         */
        @Suppress("UsePropertyAccessSyntax")
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readBundle()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fragmentClassName)
            parcel.writeString(title)
            parcel.writeBundle(arguments)
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel) = Item(parcel)
            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }

    companion object {

        const val IDENTIFIER = "IDENTIFIER"
        const val TITLE = "TITLE"
        const val ITEMS_KEY = "ITEMS"
        const val TOOLBAR = "TOOLBAR"
        const val LAYOUT = "LAYOUT"
        const val MENU_ACTIONS = "MENU_ACTIONS"
        const val DEFAULT_TAB_INDEX = "DEFAULT_TAB_INDEX"

        /**
         * Default values give a titled toolbar, menu actions and the standard layout.
         * viewPagerItems is an ArrayList because the bundle stores parcelable lists in that type.
         */
        fun create(
            identifier: String,
            viewPagerItems: ArrayList<Item>,
            title: String,
            hasToolbar: Boolean = true,
            layout: Int = R.layout.fragment_view_pager_with_tab_layout,
            hasMenuActions: Boolean = true,
            defaultTabIndex: Int? = null
        ) = ViewPagerFragment().apply {
            arguments = Bundle().apply {
                putString(IDENTIFIER, identifier)
                putString(TITLE, title)
                putParcelableArrayList(ITEMS_KEY, viewPagerItems)
                putBoolean(TOOLBAR, hasToolbar)
                putInt(LAYOUT, layout)
                putBoolean(MENU_ACTIONS, hasMenuActions)
                defaultTabIndex?.let { putInt(DEFAULT_TAB_INDEX, defaultTabIndex) }
            }
        }
    }
}
