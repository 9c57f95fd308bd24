package com.global.userconsent.sourcepoint.repo

import android.content.Context
import android.content.SharedPreferences
import com.global.userconsent.consent.ConsentableItem
import com.global.userconsent.consent.LocalConsentRepo
import com.global.userconsent.consent.OnConsentUpdatedCallback
import com.global.userconsent.iab.IabConsentStringRepo
import com.global.userconsent.sourcepoint.mapping.SourcePointConsentIdMapper
import com.global.userconsent.sourcepoint.mapping.SourcePointCustomIds
import com.sourcepoint.gdpr_cmplibrary.GDPRUserConsent
import io.reactivex.Observable

class SourcePointConsentRepo(private val prefs: SharedPreferences,
                             private val customConsentRepo: CustomConsentRepo,
                             private val iabConsentRepo: IabConsentStringRepo) : LocalConsentRepo {

    /**
     * Both secondary constructors hand the same prefs file to this repo and to CustomConsentRepo.
     */
    constructor(context: Context) : this(context.getSharedPreferences(PREFS_FILE,
            Context.MODE_PRIVATE), context)

    constructor(prefs: SharedPreferences, context: Context) : this(prefs,
            CustomConsentRepo(prefs), IabConsentStringRepo(context))

    /**
     * @return true if all of [items] have consent
     * @throws IllegalArgumentException if [items] is empty or any item has no supported id mapping
     */
    override fun hasConsent(items: Set<ConsentableItem>): Boolean {
        require(items.isNotEmpty()) {
            // Technically, saying that we have consent for an empty set is true but it's probably wrong.
            "Do not pass an empty array of ConsentableItems"
        }
        // all stops at the first item without consent, so a mapping error in a later item is only
        // thrown when every earlier item has consent.
        return items.all { hasConsent(it) }
    }

    override fun hasConsent(item: ConsentableItem): Boolean {
        val ids = SourcePointConsentIdMapper.getIdFor(item)
        // An unmapped item, or an id type other than SourcePointCustomIds, throws
        // IllegalArgumentException rather than returning false.
        requireNotNull(ids) {
            "No Id mapping for $item. All Consentables MUST be mapped"
        }
        require(ids is SourcePointCustomIds) {
            "Don't know how to handle '${ids::class.java.simpleName}'"
        }
        return customConsentRepo.hasConsent(ids)
    }

    override fun getConsentStringObservable(): Observable<String> {
        return iabConsentRepo.consentStringObservable
    }

    /**
     * Synchronized keeps two updates from interleaving their writes to the custom ID sets and the
     * consent string.
     */
    @Synchronized
    internal fun updateConsent(collectedConsents: GDPRUserConsent) {
        // Store our new set of IDs in our count of consents collected
        customConsentRepo.updateConsent(
                CustomConsent(
                        collectedConsents.acceptedCategories,
                        collectedConsents.acceptedVendors
                ))

        // The timestamp is written last and changes on every call, even when consents are
        // identical, so listeners on prefs see a change each time.
        iabConsentRepo.setConsentString(collectedConsents.consentString)

        // Tell the world that something updated. We don't actually post the collectedConsents
        prefs.edit()
                .putLong(KEY_LAST_UPDATED, System.currentTimeMillis())
                .apply()
    }

    override fun addOnConsentUpdatedCallback(callback: OnConsentUpdatedCallback) {
        val listener = callback.sharedPreferencesCallback
        // SharedPreferences keeps listeners by weak reference, so the callback must keep
        // sharedPrefsCallback alive for it to go on firing.
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    companion object {
        private const val PREFS_FILE =
                "com.global.userconsent.SOURCEPOINT_CONSENT_REPO"

        /**
         * The epoch time, in milliseconds of when collectedConsents was last updated
         */
        const val KEY_LAST_UPDATED = "com.global.userconsent.LAST_UPDATED"
    }
}
