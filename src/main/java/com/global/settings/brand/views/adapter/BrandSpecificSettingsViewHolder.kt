/*
 * Settings row at the top of the brand settings list. It shows the brand title, a change-location
 * item, an HD audio switch and a push notification switch. The presenter sets what the row shows
 * through the IBrandSpecificSettingsView methods. User input goes out only through the listeners
 * that bind attaches, so those clicks are not reported until bind has run. Each method looks up
 * its view by id, and the !! throws if the layout lacks that id.
 */
package com.global.settings.brand.views.adapter

import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.global.guacamole.brand.Brand
import com.global.settings.R
import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.BrandSettingsViewListener
import com.global.settings.brand.views.IBrandSpecificSettingsView

class BrandSpecificSettingsViewHolder(itemView: View, listeners: List<BrandSettingsViewListener>) :
        BrandSettingsAdapter.ViewHolder(itemView, listeners), IBrandSpecificSettingsView {
    /**
     * Used to format the brand title into the title and the change-location text.
     */
    private val mResources: Resources = itemView.resources

    override fun setPushNotificationSetting(enabled: Boolean) {
        itemView.findViewById<Switch>(R.id.push_notifications_switch)!!.isChecked = enabled
    }

    override fun setHdAudioOptionVisibility(shouldShow: Boolean) {
        itemView.findViewById<LinearLayout>(R.id.hd_audio_switch_layout)!!.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun setHdAudioEnabled(enabled: Boolean) {
        itemView.findViewById<Switch>(R.id.hd_audio_switch)!!.isChecked = enabled
    }

    /**
     * When hiding, only the container is set to GONE, and the station_name text keeps its last
     * value.
     */
    override fun setChangeLocationOptionVisibility(visible: Boolean, brand: Brand) {
        if (visible) {
            itemView.findViewById<TextView>(R.id.station_name)!!.text =
                    mResources.getString(R.string.change_station, brand.title)
            itemView.findViewById<RelativeLayout>(R.id.list_item)!!.visibility = View.VISIBLE
        } else {
            itemView.findViewById<RelativeLayout>(R.id.list_item)!!.visibility = View.GONE
        }
    }

    override fun setSettingsTitle(brand: Brand) {
        itemView.findViewById<TextView>(R.id.settings_title)!!.text =
                mResources.getString(R.string.station_settings_name, brand.title)
    }

    override fun bind(item: WebPageAsset) {
        super.bind(item)

        // A CompoundButton reports any change in its checked state. After this runs, a
        // setPushNotificationSetting call that flips the switch also notifies the listeners.
        itemView.findViewById<Switch>(R.id.push_notifications_switch)!!.setOnCheckedChangeListener { _, isChecked ->
            for (listener in listeners) {
                listener.onPushNotificationSettingChanged(isChecked)
            }
        }

        // The whole layout takes the tap and asks for the opposite of the switch's current state.
        // For example, a checked switch sends false. The switch changes only when
        // setHdAudioEnabled is called.
        itemView.findViewById<LinearLayout>(R.id.hd_audio_switch_layout)!!.setOnClickListener {
            for (listener in listeners) {
                listener.onHdSettingChangeRequested(!itemView.findViewById<Switch>(R.id.hd_audio_switch)!!.isChecked)
            }
        }

        itemView.findViewById<RelativeLayout>(R.id.list_item)!!.setOnClickListener {
            for (listener in listeners) {
                listener.onChangeLocationClicked()
            }
        }
    }
}
