/*
 * Adds a station-list setter to the general and brand-label view contracts.
 */
package com.global.settings.ui.adapter

import com.global.stations.StationItem

interface ISettingsAdapterView : IGeneralSettingsView, IBrandSettingsLabelView {
    fun setData(stationItems: List<StationItem>)
}
