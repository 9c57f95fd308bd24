/*
 * Lists one row per brand station item. setItems stores the list and emits its size as the item
 * count. onBind then binds each row to the item at its position. Every row gets the same intent
 * subject, so clicks from all rows reach one listener.
 */
package com.global.settings.ui.adapter

import android.view.View
import com.global.core.adapter.WidgetAdapter
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.types.Logger
import com.global.guacamole.types.Mapper
import com.global.settings.R
import com.global.settings.ui.SettingsIntent
import com.global.stations.StationItem
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BrandSettingsWidgetAdapter(type: Int,
								 private val settingsListeners: PublishSubject<SettingsIntent>): WidgetAdapter(type) {

	companion object {
		private val LOG = Logger.FACTORY.create(BrandSettingsWidgetAdapter::class.java)
	}

	/**
	 * Created with no default value, so subscribers see no count until setItems emits one.
	 */
	override val itemsCount: BehaviorSubject<Int> by lazy { BehaviorSubject.create<Int>() }
	val disposables = mutableMapOf<Int, Disposable>()
	private var brandItems: List<StationItem> = emptyList()

	override fun createViewHolder(layoutViewMapper: Mapper<Int, View>): WidgetViewHolder {
		return BrandSettingsViewHolder(layoutViewMapper.map(R.layout.settings_item_brand), settingsListeners)
	}

	override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
		// Base binding runs before the row is filled.
		super.onBind(widgetViewHolder, position)

		when (widgetViewHolder) {
			is BrandSettingsViewHolder -> widgetViewHolder.bind(brandItems[position])
		}
	}

	// Items are only taken once; later calls are ignored
	fun setItems(stationItems: List<StationItem>) {
		// An empty list passes this check and leaves brandItems empty, so a later call is still
		// taken. For example, setItems with no items emits 0, and a following call with three
		// items emits 3.
		if (brandItems.isEmpty()) {
			brandItems = stationItems
			itemsCount.onNext(stationItems.size)
		}
	}
}
