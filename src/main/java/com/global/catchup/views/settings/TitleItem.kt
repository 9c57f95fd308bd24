/*
 * Heading row with display text; it passes -1 instead of a brand ordinal.
 */
package com.global.catchup.views.settings

data class TitleItem(val title: String) : SettingsItem(-1)
