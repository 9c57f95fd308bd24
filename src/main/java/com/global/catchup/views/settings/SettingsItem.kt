package com.global.catchup.views.settings

/**
 * A row of the catch-up settings list; viewType picks its holder (-1 title, otherwise an
 * autodownload row themed by the brand ordinal).
 */
abstract class SettingsItem(val viewType: Int)
