/*
 * Shows or hides the station settings header in the brand label row.
 */
package com.global.settings.ui.adapter

import android.view.View
import android.widget.TextView
import com.global.core.adapter.WidgetViewHolder
import com.global.settings.R

class BrandSettingsLabelViewHolder(itemView: View) : WidgetViewHolder(itemView), IBrandSettingsLabelView {

	override fun setStationSettingsHeaderVisibility(isVisible: Boolean) {
		// GONE rather than INVISIBLE, so a hidden header takes up no layout space.
		itemView.findViewById<TextView>(R.id.station_settings_header)!!.visibility = if (isVisible) View.VISIBLE else View.GONE
	}
}
