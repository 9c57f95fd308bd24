/*
 * Shows the version string in a settings row and turns a long press on it into a QR-code request,
 * sent through the shared intent subject along with the debug config listener.
 */
package com.global.settings.ui.adapter

import android.view.View
import android.widget.TextView

import com.global.configuration.ui.DebugConfigListener
import com.global.core.adapter.WidgetViewHolder
import com.global.settings.R
import com.global.settings.ui.SettingsIntent

import io.reactivex.subjects.PublishSubject

class VersionInfoViewHolder(itemView: View, intentSubject: PublishSubject<SettingsIntent>, debugConfigListener: DebugConfigListener) : WidgetViewHolder(itemView), IVersionInfoView {

    init {
        // Returning true consumes the long press, so no ordinary click follows it.
        itemView.findViewById<TextView>(R.id.version_info)!!.setOnLongClickListener { view ->
            intentSubject.onNext(SettingsIntent.QRCodeRequested(debugConfigListener))
            true
        }
    }

    override fun setVersionInfo(versionInfo: String) {
        itemView.findViewById<TextView>(R.id.version_info)!!.apply {
            text = versionInfo
        }
    }

}
