/*
 * Feeds a list of ListItem to a RecyclerView, giving every created ItemViewHolder the same
 * itemClicks subject and optional itemListTypes.
 */
package com.global.layout.views.itemlist

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.subjects.PublishSubject

class ItemListAdapter(private val itemListTypes: ItemListTypes? = null) : RecyclerView.Adapter<ItemViewHolder>() {

    private var items = listOf<ListItem>()
    /**
     * One subject shared by all holders; PublishSubject replays nothing, so earlier events are
     * missed by late subscribers.
     */
    internal val itemClicks: PublishSubject<ClickedListItemData> = PublishSubject.create()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): ItemViewHolder = ItemViewHolder(parent, itemClicks, itemListTypes)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder,
        position: Int
    ) = viewHolder.bind(items[position], position)

    /**
     * Swaps in the whole list and rebinds every row, changed or not.
     */
    fun setItems(items: List<ListItem>) {
        this.items = items
        notifyDataSetChanged()
    }
}
