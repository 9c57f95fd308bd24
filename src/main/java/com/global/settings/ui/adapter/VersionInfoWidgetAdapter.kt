/*
 * Supplies a one-row settings section for the version info. setVersionInfo pushes the string into
 * a behavior subject, and each bound version holder subscribes to it, so a string set before or
 * after binding reaches the row.
 */
package com.global.settings.ui.adapter

import android.view.View

import com.global.configuration.ui.DebugConfigListener
import com.global.core.adapter.WidgetAdapter
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.types.Logger
import com.global.guacamole.types.Mapper
import com.global.settings.R
import com.global.settings.ui.SettingsIntent

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class VersionInfoWidgetAdapter(type: Int, val intentSubject: PublishSubject<SettingsIntent>, private val debugConfigListener: DebugConfigListener) : WidgetAdapter(type), IVersionInfoView {
    companion object {
        private val LOG = Logger.FACTORY.create(VersionInfoWidgetAdapter::class.java)
    }

    // One subscription per bound holder; rebinding the same holder disposes the previous one
    val disposables = mutableMapOf<Int, Disposable>()

    /**
     * This subject is empty until the first setVersionInfo call, so a holder bound earlier shows
     * nothing until then.
     */
    private val stateSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * The count is fixed at one and never changes. The subject is created on first access.
     */
    override val itemsCount: Observable<Int> by lazy {
        BehaviorSubject.createDefault(1)
    }


    override fun createViewHolder(layoutViewMapper: Mapper<Int, View>): WidgetViewHolder = VersionInfoViewHolder(layoutViewMapper.map(R.layout.settings_item_version_info), intentSubject, debugConfigListener)


    override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
        super.onBind(widgetViewHolder, position)

        // Other holder types get only the base binding and no subscription.
        if (widgetViewHolder is VersionInfoViewHolder) {
            val disposable = stateSubject.subscribe({
                widgetViewHolder.setVersionInfo(it)
            }, {
                // Errors are only logged, and after an error the subscription receives no more
                // strings.
                LOG.e("State error", it)
            })

            disposable.also {
                disposables.put(widgetViewHolder.hashCode(), it)?.dispose()
            }
        }
    }

    override fun setVersionInfo(versionInfo: String) {
        stateSubject.onNext(versionInfo)
    }

}
