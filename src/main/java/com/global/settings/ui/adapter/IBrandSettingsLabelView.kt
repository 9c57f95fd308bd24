/*
 * Settings row view that shows or hides the station settings header.
 */
package com.global.settings.ui.adapter

interface IBrandSettingsLabelView {
    fun setStationSettingsHeaderVisibility(isVisible: Boolean)
}
