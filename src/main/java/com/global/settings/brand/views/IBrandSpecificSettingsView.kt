package com.global.settings.brand.views

import com.global.guacamole.brand.Brand

interface IBrandSpecificSettingsView {
    fun setChangeLocationOptionVisibility(visible: Boolean, brand: Brand)

    fun setHdAudioEnabled(enabled: Boolean)

    fun setHdAudioOptionVisibility(visible: Boolean)

    fun setSettingsTitle(brand: Brand)

    fun setPushNotificationSetting(enabled: Boolean)

    companion object {

        // Shared, stateless object, so one instance serves every caller.
        val NO_OP: IBrandSpecificSettingsView = object : IBrandSpecificSettingsView {
            override fun setHdAudioEnabled(enabled: Boolean) {}

            override fun setChangeLocationOptionVisibility(visible: Boolean, brand: Brand) {}

            override fun setSettingsTitle(brand: Brand) {}

            override fun setHdAudioOptionVisibility(visible: Boolean) {}

            override fun setPushNotificationSetting(enabled: Boolean) {}
        }
    }
}
