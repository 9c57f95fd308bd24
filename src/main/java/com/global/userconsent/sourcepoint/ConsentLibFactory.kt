/*
 * Runs the Sourcepoint GDPR consent flow for a host Activity and observes that Activity's
 * lifecycle. On each resume it reads the authenticated-consent feature flag in the background,
 * then asks the lazily built consent library to load a message, with or without an auth id. The
 * library calls back into LocalClient, which shows or removes views and may open the privacy
 * manager. LocalClient then stores the euconsent string and finishes the Activity with OK or
 * CANCELED.
 */
package com.global.userconsent.sourcepoint

import android.app.Activity
import android.provider.Settings
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.global.configuration.featureflag.Feature
import com.global.configuration.featureflag.FeatureFlagProvider
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.types.Logger
import com.global.userconsent.repository.CachedConsentRepository
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.model.exposed.TargetingParam

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import org.json.JSONObject

class ConsentLibFactory(
        private val activity: Activity,
        private val sourcePointParams: SourcePointParams,
        private val userPreferences: UserPreferences,
        private val cachedConsentRepository: CachedConsentRepository,
        private val featureFlag: FeatureFlagProvider,
        private val schedulers: SchedulersProvider
) : LifecycleObserver {

    companion object {
        private val LOG = Logger.FACTORY.create("SOURCEPOINT-", ConsentLibFactory::class)
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Defines one GDPR campaign on the public environment, targeted with tcfVersion v2.
     */
    private val cmpConfig: SpConfig = config {
        accountId = sourcePointParams.accountId
        propertyName = sourcePointParams.siteName
        campaignsEnv = CampaignsEnv.PUBLIC
        addCampaign(campaignType = CampaignType.GDPR, targetingParams = listOf(TargetingParam("tcfVersion", "v2")))
    }

    /**
     * Built on first access, with LocalClient receiving every library callback.
     */
    private val spConsentLib: SpConsentLib by spConsentLibLazy {
        activity = this@ConsentLibFactory.activity
        spClient = LocalClient()
        spConfig = cmpConfig
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Each resume adds another subscription, and all of them are disposed together in
        // onDestroy.
        featureFlag.isEnabled(Feature.AUTHENTICATED_CONSENT)
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe(::initialiseSourcePoint)
                .let { compositeDisposable += it }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        spConsentLib.dispose()
        compositeDisposable.dispose()
    }

    private fun initialiseSourcePoint(isAuthenticatedConsentEnabled: Boolean) {
        // With the flag off, the message loads without any auth id.
        if (isAuthenticatedConsentEnabled) {
            initialiseSourcePointWithAuthenticatedConsent()
        } else {
            spConsentLib.loadMessage()
        }
    }

    private fun initialiseSourcePointWithAuthenticatedConsent() {
        // Signed-in users are identified by account uid; others fall back to the device's
        // ANDROID_ID.
        if (userPreferences.signInState.get()) {
            spConsentLib.loadMessage(authId = userPreferences.signedInAccount.get().uid)
        } else {
            val deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
            spConsentLib.loadMessage(authId = deviceId)
        }
    }

    /**
     * Opens the privacy manager on its purposes tab for the GDPR campaign.
     */
    private fun loadPrivacyManager() {
        spConsentLib.loadPrivacyManager(
                pmId = sourcePointParams.privacyManagerId,
                pmTab = PMTab.PURPOSES,
                campaignType = CampaignType.GDPR)
    }

    private fun endActivity(success: Boolean) {
        if (!activity.isFinishing || !activity.isDestroyed) {
            // The result code tells the caller whether consent completed.
            val resultCode = if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED
            activity.setResult(resultCode)
            activity.finish()
        }
    }

    /**
     * Every error is logged and ends the Activity with RESULT_CANCELED.
     */
    private fun onError(prefix: String, errorMessage: String?, t: Throwable? = null) {
        LOG.e("Something went wrong. $prefix: - $errorMessage", t)
        endActivity(false)
    }

    inner class LocalClient : SpClient {

        /**
         * Set once any consent view is shown, so consent arriving later is saved instead of
         * reopening the privacy manager.
         */
        var hasShownPrivacyManager = false

        override fun onError(error: Throwable) {
            onError("SpClient.onError()", error.message, error)
        }

        override fun onConsentReady(consent: SPConsents) {
            // When showPrivacyManager is true and no view has appeared yet, nothing is stored
            // here; the privacy manager opens, and a later onConsentReady stores the consent.
            if (!hasShownPrivacyManager && sourcePointParams.showPrivacyManager) {
                loadPrivacyManager()
            } else {
                val euconsent = consent.gdpr?.consent?.euconsent
                // A missing GDPR consent string is skipped, but the Activity still finishes as a
                // success.
                if (euconsent != null) {
                    cachedConsentRepository.updateConsent(euconsent)
                }
                endActivity(true)
            }
        }

        override fun onAction(view: View, actionType: ActionType) {
            // Only SHOW_OPTIONS keeps the flow open; every other action finishes as a success.
            when (actionType) {
                ActionType.SHOW_OPTIONS -> loadPrivacyManager()
                else -> endActivity(true)
            }
        }

        override fun onUIFinished(view: View) {
            spConsentLib.removeView(view)
        }

        override fun onUIReady(view: View) {
            // Records that UI was shown before handing the view to the library.
            hasShownPrivacyManager = true
            spConsentLib.showView(view)
        }

        override fun onMessageReady(message: JSONObject) {
            // The message itself needs no handling here
        }
    }
}
