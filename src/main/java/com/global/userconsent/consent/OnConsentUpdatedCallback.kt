/*
 * Lets a subscriber hear about consent changes: the wrapped listener calls onConsentUpdated only
 * when the last-updated timestamp key changes.
 */
package com.global.userconsent.consent

import android.content.SharedPreferences

import com.global.userconsent.repository.CachedConsentRepository

abstract class OnConsentUpdatedCallback {

  abstract fun onConsentUpdated()

  /**
   * Kept as a field so one stable instance exists, because SharedPreferences holds registered
   * listeners weakly and this object must stay referenced while updates are wanted.
   */
  internal val sharedPreferencesCallback: SharedPreferences.OnSharedPreferenceChangeListener =
      object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(
          sharedPreferences: SharedPreferences,
          key: String?
        ) {
          if (CachedConsentRepository.KEY_LAST_UPDATED == key) {
            onConsentUpdated()
          }
        }
      }
}
