// Stand-in for the Sourcepoint consent library (not served): the consent message and privacy
// manager UI are not rebuilt. Each request is answered through the app's SpClient as if the user
// had closed the UI, reporting the stored consent (none unless userConsent is set).
package com.sourcepoint.cmplibrary

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import org.json.JSONObject

interface SpClient {
    fun onError(error: Throwable)
    fun onConsentReady(consent: SPConsents)
    fun onAction(view: View, actionType: ActionType)
    fun onUIFinished(view: View)
    fun onUIReady(view: View)
    fun onMessageReady(message: JSONObject)
}

interface SpConsentLib {
    fun loadMessage(authId: String? = null)
    fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType)
    fun showView(view: View)
    fun removeView(view: View)
    fun dispose()

    companion object {
        /** The TCF consent string reported as the user's choice; null means nothing is consented. */
        var userConsent: String? = null
    }
}

internal class LocalSpConsentLib(
    private val activity: Activity,
    private val spClient: SpClient,
    val spConfig: SpConfig
) : SpConsentLib {

    override fun loadMessage(authId: String?) {
        // No message is due: the consent stands as it is.
        spClient.onConsentReady(consents())
    }

    override fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) {
        val view = View(activity)
        // onUIReady and onUIFinished come back to back with no onAction, which the library calls
        // when a user taps its UI.
        spClient.onUIReady(view)
        spClient.onUIFinished(view)
        spClient.onConsentReady(consents())
    }

    override fun showView(view: View) {
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun dispose() {}

    private fun consents() = SPConsents(SPGDPRConsent(GDPRConsent(SpConsentLib.userConsent)))
}
