/*
 * Persists the time the last ad was dismissed in app-private SharedPreferences. StartupAdActivity
 * writes it and AdDisplayLogic reads it to space out ads.
 */
package com.global.ads.model

import android.content.Context
import android.content.SharedPreferences

class LastAdPlayedInfoStore(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    val lastPlayedTimeInMs: Long
        get() = preferences.getLong(KEY_LAST_PLAYED_TIMESTAMP, 0)

    fun setLastPlayed(timestamp: Long) {
        // apply() saves to disk in the background, but later reads through the same preferences
        // see the new value at once.
        preferences.edit().putLong(KEY_LAST_PLAYED_TIMESTAMP, timestamp).apply()
    }

    companion object {
        private val SHARED_PREFS_NAME = LastAdPlayedInfoStore::class.java.name + ".LAST_AD_INFO"
        private const val KEY_LAST_PLAYED_TIMESTAMP = "last_played_timestamp"
    }
}
