/*
 * Settings row for one show, passing the ordinal from valueOfRespectingRemovedStations to
 * SettingsItem.
 */
package com.global.catchup.views.settings

import com.global.db.CatchupShowSummary
import com.global.guacamole.brand.Brand

data class ShowItem(val show: CatchupShowSummary) : SettingsItem(Brand.valueOfRespectingRemovedStations(show.brand).ordinal)
