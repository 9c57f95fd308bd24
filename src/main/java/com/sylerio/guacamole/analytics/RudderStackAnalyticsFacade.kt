/*
 * Sends analytics events to a RudderClient and keeps the RudderStack identity in step with consent
 * and sign-in. Construction starts an Rx pipeline that combines the latest consent string, account
 * uid and MPARTICLE flag. On the main scheduler it writes them into the shared traits object and
 * calls identify, either with the uid or, when no uid is present, after a reset. logEvent turns a
 * Bundle into a RudderProperty and tracks it, logging it first and optionally showing it in a
 * toast.
 */
package com.sylerio.guacamole.analytics

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.global.configuration.featureflag.Feature
import com.global.configuration.featureflag.FeatureFlagProvider
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.types.Logger
import com.global.settings.qrcode.data.BrazeConfigDTO
import com.global.userconsent.repository.ConsentRepository
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderProperty
import com.rudderstack.android.sdk.core.RudderTraits
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

/**
 * RudderStack tracking for analytics.
 */
class RudderStackAnalyticsFacade @Inject constructor(
        private val context: Context,
        private val rudderClient: RudderClient,
        private val featuresConfigModel: IFeaturesConfigModel,
        private val consentRepository: ConsentRepository,
        private val schedulers: SchedulersProvider,
        private val preferences: UserPreferences,
        private val featureFlagProvider: FeatureFlagProvider,
        private val traits: RudderTraits = RudderTraits()) {

    init {
        // Runs from init, so identification is wired up as soon as the facade is injected, and no
        // outside call is needed to start it.
        identifyUserWithConsentString()
    }

    fun logEvent(key: String, value: Bundle) {
        devLogging(key, value)
        // Each Bundle entry becomes a property under the same key, so {screen="home"} is tracked
        // with property screen = "home".
        rudderClient. track(key, createRudderProperty(value))
    }

    /**
     * Only writes to the local log; nothing is sent to RudderStack.
     */
    fun logException(throwable: Throwable) {
        LOG.e(throwable.toString())
    }

    private fun devLogging(key: String, value: Bundle) {
        LOG.d("Sending event $key: ${toPrettyString(value)}")
        // The toast appears only when the display-analytics config is on, showing the event name,
        // a blank line, then the entries.
        if (featuresConfigModel.isDisplayAnalyticsEnabled) {
            Toast.makeText(context, "$key\n\n${toPrettyString(value)}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Builds a list-style string such as "[screen: home, count: 2]" from Bundle.get on each key.
     */
    private fun toPrettyString(bundle: Bundle) = bundle.keySet().map { key ->
        "$key: ${bundle.get(key)}"
    }.toString()


    private fun getConsentStringObservable(): Observable<String> {
        // distinctUntilChanged stops a repeated identical consent string from triggering another
        // identify.
        return consentRepository.consentStringObservable.distinctUntilChanged()
    }

    private fun getGigyaIdObservable(): Observable<String> {
        val signedInAccount: Observable<UserAccountDetails> =
                preferences
                        .getSignedInAccount()
                        .observable
        return signedInAccount
                .map(UserAccountDetails::uid)
                .distinctUntilChanged()
                .scan("") { previous: String, current: String ->
                    if (previous.isNotBlank() && current.isEmpty()) BrazeConfigDTO().message else current
                }

    }



    private fun identifyUserWithConsentString() {
        val consentStringObservable = getConsentStringObservable()
        val gigyaIdObservable = getGigyaIdObservable()
        // combineLatest emits only after all three sources have emitted once, then again on each
        // change of any of them.
        Observables.combineLatest(
                consentStringObservable,
                gigyaIdObservable,
                featureFlagProvider.isEnabled(Feature.MPARTICLE))
        { consentString, userId, mParticleFlag -> Triple(consentString, userId, mParticleFlag) }
                .observeOn(schedulers.main)
                .filter { it.first.isNotEmpty() }
                .doOnNext {
                    traits.put("consentString", it.first)
                    // Sign-in state is read when the tuple arrives rather than taken from the
                    // combined sources, so its changes alone do not trigger identify.
                    traits.put("loggedIn", preferences.signInState.get().toString())
                    traits.put("mParticleEnabled", it.third)
                    // A blank id clears the stored identity before identifying with traits alone;
                    // otherwise the traits are attached to the uid.
                    if (it.second.isBlank()) {
                        rudderClient.reset()
                        rudderClient.identify(traits)
                    } else {
                        rudderClient.identify(it.second, traits, null)
                    }
                }.subscribe()
    }

    /**
     * Helper function to convert Bundle to RudderProperty for rudderClient use.
     */
    private fun createRudderProperty(bundle: Bundle): RudderProperty =
            RudderProperty().also { property ->
                bundle.keySet().forEach { key ->
                    property.putValue(key, bundle[key])
                }
            }

    companion object {
        private val LOG = Logger.FACTORY.create("ANALYTICS-", RudderStackAnalyticsFacade::class)
    }
}
