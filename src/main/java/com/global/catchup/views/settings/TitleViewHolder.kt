/*
 * Inflates the title row layout using the default brand index.
 */
package com.global.catchup.views.settings

import android.view.ViewGroup
import android.widget.TextView

import com.global.catchup.R

class TitleViewHolder(parent: ViewGroup) : SettingsViewHolder(parent, R.layout.row_settings_title) {
    override fun bind(item: SettingsItem) {
        // Items that are not a TitleItem leave the row's text unchanged.
        if (item is TitleItem) {
            itemView.findViewById<TextView>(R.id.title)!!.text = item.title
        }
    }
}
