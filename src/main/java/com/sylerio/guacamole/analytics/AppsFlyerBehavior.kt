/*
 * Starts AppsFlyer tracking on each activity onCreate, but only while the user has consent. The
 * SDK is initialised at most once per behavior instance, on the first onCreate that has consent.
 * If consent is missing after initialisation, the SDK is stopped on each such onCreate. The
 * conversion listener passed at init only logs attribution data.
 */
package com.sylerio.guacamole.analytics

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.types.Logger
import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.vendors.AppsFlyer
import com.sylerio.guacamole.R
import javax.inject.Inject
import javax.inject.Named

/**
 * Apps Flyer analytics...
 */
class AppsFlyerBehavior @Inject constructor(private val context: Context,
                                            @Named("Apps Flyer") private val consentChecker : UserConsentChecker,
) : AbstractActivityBehavior() {

    /**
     * Set by setup and never reset, so after a stop and a later consent grant, only start runs
     * again, not init.
     */
    private var isInitialised = false

    init {
        // Ties construction to the AppsFlyer consentable through the injected checker.
        consentChecker.isForOrThrow(REQUIRED_CONSENTABLE)
    }

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        super.onCreate(lifecycleable, savedInstanceState)

        // Without consent nothing is started, so an uninitialised SDK stays untouched.
        if (consentChecker.doesNotHaveConsent()) {
            if (isInitialised) {
                LOG.d("Disabling. Consent revoked.")
                AppsFlyerLib.getInstance().stop(true, context)
            }

            LOG.d("Cannot track. No consent")
            return
        }

        // Initialisation happens before the first start, so start always follows a successful
        // init.
        if (!isInitialised) {
            setup()
        }

        AppsFlyerLib.getInstance().start(context)
    }

    private fun setup() {
        // Checks consent and the flag again, so a call made without consent does not initialise
        // the SDK.
        val hasConsent = consentChecker.hasConsent()
        if (!isInitialised && hasConsent) {
            LOG.d("Enabling SDK. Consent granted.")


            AppsFlyerLib.getInstance().init(
                context.getString(R.string.appsflyer_api_key),
                ConversionListener(), context)

            isInitialised = true
        }
    }

    private class ConversionListener : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            // The map call is used only for logging, and a null map logs nothing.
            conversionData?.map { attr ->
                LOG.d("conversion_attribute:  " + attr.key + " = " + attr.value)
            }
        }

        override fun onConversionDataFail(errorMessage: String?) {
            LOG.d("error onAttributionFailure : $errorMessage")
        }

        override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
            for (attrName in conversionData.keys)
                LOG.d("onAppOpen_attribute: " + attrName + " = " + conversionData[attrName])
        }

        override fun onAttributionFailure(errorMessage: String) {
            LOG.d("error onAttributionFailure : $errorMessage")
        }
    }

    private companion object {
        private val LOG = Logger.create(AppsFlyerBehavior::class.java.simpleName)
        private val REQUIRED_CONSENTABLE = AppsFlyer
    }

}
