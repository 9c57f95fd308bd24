/*
 * Adapts the brand item list into view holders, one per item, and rebinds every row whenever the
 * list is replaced.
 */
package com.global.notification.push.optin

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class PushOptInBrandSelectorAdapter : RecyclerView.Adapter<PushOptInBrandSelectorViewHolder>() {

    /**
     * Setting the list triggers a full notifyDataSetChanged, with no per-item diff.
     */
    var items: List<BrandSelectorListItem> = emptyList()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PushOptInBrandSelectorViewHolder {
        return PushOptInBrandSelectorViewHolder(
            parent
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PushOptInBrandSelectorViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
