/*
 * Keeps one identifier in default shared preferences and reuses it across launches.
 */
package com.sylerio.guacamole.analytics

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.util.UUID
import javax.inject.Inject

private const val KEY = "INSTALLATION_ID"

/**
 * Responsible for generating [UUID], which uniquely identify installation/device
 */
class InstallationIdProvider @Inject constructor(context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * This is computed once per instance. The first read stores a new id if none exists, and
     * apply() updates the in-memory preferences at once, so the getString call right after finds
     * it.
     */
    val installationId by lazy {
        if (!preferences.contains(KEY)) {
            val uuid = UUID.randomUUID()
            preferences.edit().putString(KEY, uuid.toString()).apply()
        }
        preferences.getString(KEY, null)!!
    }
}
