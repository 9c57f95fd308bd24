/*
 * Maps the section of a SectionLink to the fragment that shows it. Home, playlists and podcasts
 * all use PageFragment with different options. Catch-up and brand hub get fixed fragments that
 * ignore the link. My library becomes a two-tab pager whose labels come from the context's
 * strings.
 */
package com.sylerio.guacamole.main.views

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.global.brandhub.BrandHubFragment
import com.global.catchup.views.brands.CatchUpBrandsFragment
import com.global.core.view.ViewPagerFragment
import com.global.layout.views.itemlist.ItemListFragment
import com.global.layout.views.page.PageFragment
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.sylerio.guacamole.R
import com.sylerio.guacamole.mydownloads.main.views.MyDownloadsFragment

class MainFragmentFactoryImpl(private val context: Context) : MainFragmentFactory {

    override fun create(link: SectionLink): Fragment {
        // The when is used as a return value with no else branch, so it must cover every
        // MainSection; a new section fails to compile until a case is added here.
        return when (link.section) {
            MainSection.HOME -> getHomeFragment(link)
            MainSection.CATCH_UP -> CatchUpBrandsFragment()
            MainSection.BRANDHUB -> BrandHubFragment()
            MainSection.PLAYLISTS -> getPlaylistsFragment(link)
            MainSection.PODCASTS -> getPodcastsFragment(link)
            MainSection.MY_LIBRARY -> createMyLibraryFragment(link)
        }
    }

    /**
     * Home is the only section this factory builds with the toolbar logo shown.
     */
    private fun getHomeFragment(link: SectionLink) =
            PageFragment.create(link, showToolbarLogo = true)
    /**
     * Only podcasts can be searched.
     */
    private fun getPlaylistsFragment(link: SectionLink) =
            PageFragment.create(link)
    private fun getPodcastsFragment(link: SectionLink) =
            PageFragment.create(link, searchable = true)

    private fun createMyLibraryFragment(link: SectionLink): ViewPagerFragment {
        // Tabs appear in insertion order: the downloads fragment under the radio label first, then
        // the library podcast items.
        val items = ArrayList<ViewPagerFragment.Item>()
        // The downloads tab gets an empty Bundle, so it receives no arguments.
        items.add(ViewPagerFragment.Item(MyDownloadsFragment::class.java.name, context.getString(R.string.my_library_radio), Bundle()))
        items.add(ViewPagerFragment.Item(ItemListFragment::class.java.name, context.getString(R.string.my_library_podcasts), ItemListFragment.argumentsForLibraryItemsFragment()))
        // The pager id is a fixed string, and the title comes from the link's section.
        return ViewPagerFragment.create("MyLibrary ViewPager Id", items, link.section.title)
    }
}
