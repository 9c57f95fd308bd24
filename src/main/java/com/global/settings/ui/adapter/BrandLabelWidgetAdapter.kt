/*
 * Shows a single label row whose station settings header visibility follows the latest value
 * pushed into a behavior subject. Callers set visibility at any time, before or after binding. On
 * each bind the holder subscribes to the subject, receives the current value at once and then any
 * later one. Subscriptions are kept per holder so a rebind disposes the old one.
 */
package com.global.settings.ui.adapter

import android.view.View
import com.global.core.adapter.WidgetAdapter
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.types.Logger
import com.global.guacamole.types.Mapper
import com.global.settings.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class BrandLabelWidgetAdapter(type: Int) : WidgetAdapter(type), IBrandSettingsLabelView {

	companion object {
		private val LOG = Logger.FACTORY.create(BrandLabelWidgetAdapter::class.java)
	}

	/**
	 * The count is fixed at one, so the list always has exactly one label row.
	 */
	override val itemsCount: Observable<Int> by lazy { BehaviorSubject.createDefault(1) }
	/**
	 * Starts as false, so a holder bound before any visibility call hides the header.
	 */
	private val stateSubject = BehaviorSubject.createDefault(false)
	/**
	 * Keyed by the holder's hashCode; put returns the subscription it replaced, which is then
	 * disposed.
	 */
	val disposables = mutableMapOf<Int, Disposable>()

	override fun createViewHolder(layoutViewMapper: Mapper<Int, View>): BrandSettingsLabelViewHolder {
		return BrandSettingsLabelViewHolder(layoutViewMapper.map(R.layout.settings_item_brand_label))
	}

	override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
		(widgetViewHolder as? BrandSettingsLabelViewHolder)?.let {
			// Replace any earlier subscription held for this holder
			disposables.put(
				widgetViewHolder.hashCode(),
				stateSubject.subscribe(
					{ isVisible -> it.setStationSettingsHeaderVisibility(isVisible) },
					{ error -> LOG.e("State error", error)})
			)?.dispose()
		}
	}

	override fun setStationSettingsHeaderVisibility(isVisible: Boolean) {
		// Reaches each bound holder through its subscription, and is replayed to holders bound
		// later.
		stateSubject.onNext(isVisible)
	}
}
