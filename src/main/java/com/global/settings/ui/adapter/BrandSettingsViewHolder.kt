/*
 * Fills a brand row from a station item with the brand's logo and the station name, and stores the
 * brand as the tag of the list item. A click on the row emits BrandSettingClicked for that brand
 * into the subject shared with the adapter.
 */
package com.global.settings.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.global.configuration.style.BrandThemeResolver
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.brand.Brand
import com.global.settings.R
import com.global.settings.ui.SettingsIntent
import com.global.stations.StationItem
import io.reactivex.subjects.PublishSubject

class BrandSettingsViewHolder(itemView: View,
							  val intent: PublishSubject<SettingsIntent>) : WidgetViewHolder(itemView) {

	fun bind(item: StationItem) {
		with(itemView) {
			findViewById<ImageView>(R.id.image)!!.setImageDrawable(getLogoFrom(item, context))
			findViewById<TextView>(R.id.station_name)!!.text = item.name
			findViewById<RelativeLayout>(R.id.list_item)!!.tag = item.brand
			setOnClickListener {
				// The brand is read from the tag when clicked, so a reused holder reports the
				// brand from its latest bind.
				intent.onNext(SettingsIntent.BrandSettingClicked(findViewById<RelativeLayout>(R.id.list_item)!!.tag as Brand))
			}
		}
	}

	private fun getLogoFrom(item: StationItem, context: Context):Drawable {
		// Applies the brand's theme style and reads only its lightLogo attribute.
		val array = context.theme.obtainStyledAttributes(
				BrandThemeResolver.getTheme(item.brand),
				intArrayOf(R.attr.lightLogo))
		// getResourceId returns 0 when the theme does not set lightLogo.
		val drawable = context.resources.getDrawable(array.getResourceId(0, 0))
		// The typed array must be recycled after reading and before it goes out of use.
		array.recycle()
		return drawable
	}
}
