/*
 * Reads and writes the IAB consent keys in the app's default SharedPreferences. The consent string
 * is available directly or as an Observable. A BehaviorSubject seeded with the preferences lets
 * new subscribers get the current value at once. A change listener then pushes the preferences on
 * every key change, and the observable maps each push to the consent string. A missing or null
 * stored value reads as the empty string and a missing CMP flag as false.
 */
package com.global.userconsent.iab

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.global.corecontracts.ads.IConsentStringRepo

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class IabConsentStringRepo(context: Context) : IConsentStringRepo {

  companion object {
    const val CMP_PRESENT = "IABConsent_CMPPresent"
    const val SUBJECT_TO_GDPR = "IABConsent_SubjectToGDPR"
    const val CONSENT_STRING = "IABConsent_ConsentString"
    const val EMPTY_DEFAULT_STRING = ""
    const val VENDORS = "IABConsent_ParsedVendorConsents"
    const val PURPOSES = "IABConsent_ParsedPurposeConsents"
  }

  private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
  /**
   * Seeded with prefs so each subscriber receives the current consent string before any change
   * happens.
   */
  private val prefsSubject: BehaviorSubject<SharedPreferences> = BehaviorSubject.createDefault(prefs)
  private val prefsChangeListener =
      SharedPreferences.OnSharedPreferenceChangeListener { preferences, _ -> prefsSubject.onNext(preferences) }
  private val prefsObservable: Observable<SharedPreferences> = prefsSubject

  init {
    prefs.registerOnSharedPreferenceChangeListener(prefsChangeListener)
  }

  override fun getConsentString(): String =
    prefs.getString(CONSENT_STRING, EMPTY_DEFAULT_STRING) ?: EMPTY_DEFAULT_STRING

  override val consentStringObservable: Observable<String>
    get() {
      return prefsObservable.map { preferences: SharedPreferences ->
        preferences.getString(CONSENT_STRING, EMPTY_DEFAULT_STRING) ?: EMPTY_DEFAULT_STRING
      }
    }

  override fun setConsentString(consent: String) {
    // apply writes asynchronously. The change listener then pushes an update, so
    // consentStringObservable emits the new string.
    prefs.edit().putString(CONSENT_STRING, consent).apply()
  }

  override val subjectToGdpr: String
    get() = prefs.getString(SUBJECT_TO_GDPR, EMPTY_DEFAULT_STRING) ?: EMPTY_DEFAULT_STRING

  override val cmpPresentValue: Boolean
    get() = prefs.getBoolean(CMP_PRESENT, false)

  override val vendorsString: String
    get() = prefs.getString(VENDORS, EMPTY_DEFAULT_STRING) ?: EMPTY_DEFAULT_STRING

  override val purposesString: String
    get() = prefs.getString(PURPOSES, EMPTY_DEFAULT_STRING) ?: EMPTY_DEFAULT_STRING
}
