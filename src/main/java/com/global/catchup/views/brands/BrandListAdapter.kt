/*
 * Shows a list of brands in a RecyclerView. Each view holder it creates gets the shared intent
 * subject, so rows can emit intents into the same stream the fragment exposes.
 */
package com.global.catchup.views.brands

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.api.CatchUpBrand
import io.reactivex.subjects.PublishSubject

class BrandListAdapter(private val intentSubject: PublishSubject<CatchUpBrandsIntent>) : RecyclerView.Adapter<ItemViewHolder>() {

    private var items: List<CatchUpBrand> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ItemViewHolder = ItemViewHolder(parent, intentSubject)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val item = items[position]
        viewHolder.bind(item)
    }

    fun setItems(items: List<CatchUpBrand>) {
        this.items = items
        // The whole list is redrawn on every call, because no diff is computed between the old and
        // new items.
        notifyDataSetChanged()
    }
}
