/*
 * Feeds a ViewPager a page count of Int.MAX_VALUE whenever there is data, and folds each requested
 * position back into the data list by modulo, so the pages repeat without end. For three items,
 * position 7 maps to 7 % 3 = 1.
 */
package com.global.brandhub.pager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.global.brandhub.hubitem.BrandFragment
import com.global.brandhub.hubitem.BrandHubItem
import java.util.Collections

class InfinitePagerAdapter(
    val fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val realCount: Int
        get() = data.size

    override fun getItem(position: Int): Fragment {
        val item = data[position]
        return BrandFragment.create(item.brand, item.id)
    }

    /**
     * An empty list reports zero pages; otherwise the count is effectively unbounded.
     */
    override fun getCount(): Int = if (realCount == 0) 0 else Int.MAX_VALUE

    /**
     * Fragments are not detached here, so those already created for a real index stay with the
     * fragment manager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Intentional no-op.
    }

    var data: List<BrandHubItem> = listOf()
        private set

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class passes this reduced index on to getItem, so data[position] there stays
        // within range.
        return super.instantiateItem(container, position % realCount) as BrandFragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return super.getPageTitle(position % realCount)
    }

    fun setData(stations: List<BrandHubItem>) {
        data = Collections.unmodifiableList(stations)
        notifyDataSetChanged()
    }
}
