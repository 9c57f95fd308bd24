/*
 * Wraps each emitted station list in SettingsReducers.data, as an RxJava Function suitable for
 * map.
 */
package com.global.settings.ui

import com.global.stations.StationItem
import io.reactivex.functions.Function

object StationsToDataReducer : Function<List<StationItem>, (SettingsState) -> SettingsState> {
    override fun apply(it: List<StationItem>) = SettingsReducers.data(it)
}
