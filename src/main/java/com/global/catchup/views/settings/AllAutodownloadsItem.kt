/*
 * Carries the all-shows autodownload flag that AutodownloadsViewHolder shows on its switch.
 */
package com.global.catchup.views.settings

data class AllAutodownloadsItem(val autodownloadAll: Boolean): SettingsItem(-2)
