/*
 * Keeps a single brand hub header at the top of a block list and draws it with a now-playing
 * holder. updateBrandHubItem wraps a state in a header, and setHeader swaps it in at index 0.
 * onBindViewHolder casts the item at each NowPlayingHolder position back to a header to bind its
 * state, while other view types go to BlocksAdapter.
 */
package com.global.brandhub.hubitem

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.brandhub.state.BrandHubItemState
import com.global.guacamole.brand.Brand
import com.global.layout.views.page.BlocksAdapter
import com.global.layout.views.page.PageViewType

class BrandHubItemAdapter(private val playListener: PlayListener,
                          private val brand: Brand
) : BlocksAdapter() {

    fun updateBrandHubItem(state: BrandHubItemState) {
        val header = BrandHubHeader(state)
        setHeader(header)
    }

    private fun setHeader(header: BrandHubHeader) {
        // Dropping every earlier header first means repeated updates leave exactly one header in
        // the list.
        val mutableList = data
                .filter { it -> it !is BrandHubHeader }
                .toMutableList()
        mutableList.add(0, header)
        data = mutableList
        // The state goes as the change payload; index 0 is the new header after the insert above.
        notifyItemChanged(0, header.state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // view type of the brand hub header
            99 -> NowPlayingHolder(parent, playListener, brand)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NowPlayingHolder) {
            val element = data[position] as BrandHubHeader
            holder.bind(element.state)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
