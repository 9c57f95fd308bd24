/*
 * Row that shows one legal link's name and tells every listener which link was tapped.
 */
package com.global.settings.brand.views

import android.view.View
import android.widget.TextView
import com.global.settings.R
import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.adapter.BrandSettingsAdapter

class LegalLinkViewHolder(itemView: View, listeners: List<BrandSettingsViewListener>) : BrandSettingsAdapter.ViewHolder(itemView, listeners) {

    override fun bind(link: WebPageAsset) {
        super.bind(link)
        // Set on every bind so a recycled row reports the link it now shows and not the one it
        // showed before.
        itemView.setOnClickListener {
            for (listener in listeners) {
                listener.onLinkClicked(link)
            }
        }
        // The layout must contain a TextView with this id, or the !! throws.
        val view = itemView.findViewById<TextView>(R.id.name)!!
        view.text = link.name
    }
}
