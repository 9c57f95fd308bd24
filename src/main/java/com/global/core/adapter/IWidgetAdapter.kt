/*
 * Contract for widget adapters: build a view holder from a layout mapper, bind it by position, and
 * publish the item count as an Observable.
 */
package com.global.core.adapter

import android.view.View
import com.global.guacamole.types.Mapper
import io.reactivex.Observable

interface IWidgetAdapter {

    /**
     * Lifecycle hooks default to empty bodies, so implementers override only the ones they need.
     */
    fun onAttach() {
    }

    fun onDetach() {
    }

    fun createViewHolder(layoutViewMapper: Mapper<Int, View>): WidgetViewHolder

    fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {}

    fun onDestroy() {
    }

    val itemsCount: Observable<Int>
}
