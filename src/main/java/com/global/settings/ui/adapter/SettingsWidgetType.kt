/*
 * Maps each settings widget kind to its ordinal as a view type; fromInt throws for values outside
 * that range.
 */
package com.global.settings.ui.adapter

enum class SettingsWidgetType {
    SIGN_IN, BRAND_LABEL, BRAND, GENERAL, SIGN_OUT, VERSION_INFO;

    fun toInt(): Int { return ordinal }

    companion object {
        fun fromInt(value: Int): SettingsWidgetType {
            return SettingsWidgetType.values().first { it.ordinal == value }
        }
    }
}
