/*
 * Keeps an Alexa on/off flag under one preference key, defaulting to enabled; toggleAlexa stores
 * the inverse of the current value and isEnabled reads it.
 */
package com.global.configuration.ui

import android.content.SharedPreferences

import kotlin.Lazy

import org.koin.java.KoinJavaComponent

/**
 * Helper to enable or disable Alexa
 */
object AlexaConfigurationHelper {

    fun toggleAlexa() {
        val prefs: Lazy<SharedPreferences> = KoinJavaComponent.getKoin().get()
        // On an unset key this reads true, so the first toggle stores false.
        val alexaEnabled = prefs.value.getBoolean("ALEXA_FEATURE_KEY", true)

        prefs.value.edit().putBoolean("ALEXA_FEATURE_KEY", !alexaEnabled).apply()
    }

    fun isEnabled() : Boolean {
        val prefs: Lazy<SharedPreferences> = KoinJavaComponent.getKoin().get()
        return prefs.value.getBoolean("ALEXA_FEATURE_KEY", true)
    }
}
