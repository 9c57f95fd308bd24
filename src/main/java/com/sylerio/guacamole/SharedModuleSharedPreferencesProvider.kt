/*
 * Zero-argument function returning the default SharedPreferences for the scope's Android
 * application context; the lazy SharedPreferences definition wraps it so the lookup runs on first
 * access.
 */
package com.sylerio.guacamole

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal class SharedModuleSharedPreferencesProvider(private val scope: Scope) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(scope.androidContext().applicationContext)
    }
}
