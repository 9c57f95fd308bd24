/*
 * Lets the user pick the backend base URL from three fixed environments in a single-choice dialog
 * and saves the choice under the BFF_URL preference. The dialog preselects the entry whose URL
 * matches the stored one, treating an unset preference as the live URL. isDevEndpointEnabled reads
 * the same preference.
 */
package com.global.configuration.ui

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences

import kotlin.Lazy

import org.koin.core.error.MissingPropertyException
import org.koin.java.KoinJavaComponent

/**
 * Helper to change the environment for the Bff (e.g. Live, Staging, Dev)
 */
object BffConfigurationHelper {

    fun showChangeUrlDialog(context: Context) {

        val prefs: Lazy<SharedPreferences> = KoinJavaComponent.getKoin().get()
        val urls = mapOf(
            0 to UrlItem("Live", "https://api.live.example/"),
            1 to UrlItem("Staging", "http://api.staging.example/"),
            2 to UrlItem("Dev", "http://api.dev.example/")
        )

        val url = prefs.value.getString("BFF_URL", "https://api.live.example/")

        // A stored URL that matches none of the three falls back to position 0, Live. For example,
        // the stored staging URL gives key 1.
        val position = (urls.filterValues { it.url == url }.entries.firstOrNull()?.key ?: 0)

        AlertDialog.Builder(context)
                .setTitle("Choose an environment:")
                .setSingleChoiceItems(urls.values.map { it.name }.toTypedArray(), position) { dialog, selected ->
                    val url = urls[selected]?.url
                    if (url != null) {
                        setUrl(prefs, url)
                        dialog.dismiss()
                    } else {
                        throw MissingPropertyException("Unable to find herald url for: $selected")
                    }
                }
                .create()
                .show()
    }

    internal fun setUrl(prefs: Lazy<SharedPreferences>, url: String) {
        prefs.value.edit().putString("BFF_URL", url).apply()
    }

    fun isDevEndpointEnabled() : Boolean {
        val prefs: Lazy<SharedPreferences> = KoinJavaComponent.getKoin().get()
        // This is an exact string comparison, so a URL differing only by its scheme or trailing
        // slash does not count as dev.
        return prefs.value.getString("BFF_URL", "https://api.live.example/") == "http://api.dev.example/"
    }
}
