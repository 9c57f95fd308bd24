/*
 * Inflates a brand_selector_row for each holder and binds one BrandSelectorListItem's icon and
 * switch to it. Toggling the switch writes straight back into that item's enabled field.
 */
package com.global.notification.push.optin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.global.core.view.universalimageview.UniversalImageView
import com.global.notification.R

class PushOptInBrandSelectorViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.brand_selector_row, parent, false)) {

    fun bind(topic: BrandSelectorListItem) {
        itemView.findViewById<UniversalImageView>(R.id.image_brand_icon)!!.setUrl(topic.imageUrl)
        // Clearing the listener before setting isChecked keeps a recycled row's old listener from
        // writing this value into the item it was last bound to.
        itemView.findViewById<Switch>(R.id.switch_button)!!.setOnCheckedChangeListener(null)
        itemView.findViewById<Switch>(R.id.switch_button)!!.isChecked = topic.enabled
        itemView.findViewById<Switch>(R.id.switch_button)!!.setOnCheckedChangeListener { _, isChecked -> topic.enabled = isChecked }
    }

}
