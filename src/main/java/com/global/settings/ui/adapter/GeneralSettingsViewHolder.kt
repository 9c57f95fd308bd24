/*
 * Wires up the general settings row. bind() attaches listeners that turn taps on the switch and
 * labels into SettingsIntent values pushed onto the shared subject. The IGeneralSettingsView
 * setters and enableAlexa write state back into the same views. State lives in the views
 * themselves, namely the switch's checked flag and the legal labels' tags. Listeners read that
 * state at tap time, so bind() and the setters may run in either order.
 */
package com.global.settings.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.settings.R
import com.global.settings.ui.ISettingsMviActivity
import com.global.settings.ui.SettingsIntent
import com.global.settings.ui.SettingsIntent.AlexaAccountLinking
import com.global.settings.ui.SettingsIntent.CatchupAutodownloadsClicked
import com.global.settings.ui.SettingsIntent.DebugUserConsentClicked
import com.global.settings.ui.SettingsIntent.DownloadOverMeteredNetworkSettingChanged
import com.global.settings.ui.SettingsIntent.PolicyLinkClicked
import com.global.settings.ui.SettingsIntent.ProvideFeedback
import com.global.settings.ui.SettingsIntent.SleepTimerClicked
import com.global.settings.ui.SettingsIntent.ThirdPartyLicensesClicked
import com.global.settings.ui.SettingsIntent.UserConsentClicked
import com.google.android.material.switchmaterial.SwitchMaterial

import io.reactivex.subjects.PublishSubject

/**
 * The activity is passed into the Alexa linking, sleep timer and debug consent intents. The Alexa
 * intent casts it to ISettingsMviActivity, so that tap throws ClassCastException if the activity
 * does not implement it.
 */
class GeneralSettingsViewHolder(
    itemView: View,
    val intentSubject: PublishSubject<SettingsIntent>,
    val activity: AppCompatActivity
) : WidgetViewHolder(itemView),
    IGeneralSettingsView {

    fun bind() {
        with(itemView) {
            // A switch toggles itself before its click listener runs, so isChecked is already the
            // new value; turning it from off to on sends true.
            with(findViewById<SwitchMaterial>(R.id.download_over_metered_network)!!){
                setOnClickListener {
                    intentSubject.onNext(DownloadOverMeteredNetworkSettingChanged((isChecked)))
                }
            }
            findViewById<RelativeLayout>(R.id.catchup_autodownloads)!!.setOnClickListener {
                intentSubject.onNext(CatchupAutodownloadsClicked)
            }
            // The three legal labels share one listener body, so which link is sent depends only
            // on the tag each label holds.
            listOf<TextView>(
                findViewById(R.id.terms_conditions)!!,
                findViewById(R.id.privacy_policy)!!,
                findViewById(R.id.cookie_policy)!!
            ).forEach {
                it.setOnClickListener {
                    // The tag holds the link written by setLegalLinks, so a tap before links
                    // have been delivered sends nothing.
                    (it.tag as? String)?.let { link -> intentSubject.onNext(PolicyLinkClicked(link)) }
                }
            }
            findViewById<TextView>(R.id.third_party)!!.setOnClickListener {
                intentSubject.onNext(ThirdPartyLicensesClicked)
            }
            findViewById<TextView>(R.id.provide_feedback)!!.setOnClickListener {
                intentSubject.onNext(ProvideFeedback)
            }
            findViewById<TextView>(R.id.alexa_account)!!.setOnClickListener {
                intentSubject.onNext(AlexaAccountLinking(activity as ISettingsMviActivity))
            }
            findViewById<TextView>(R.id.sleep_timer)!!.setOnClickListener {
                intentSubject.onNext(SleepTimerClicked(activity))
            }
            findViewById<TextView>(R.id.user_consent)!!.setOnClickListener {
                intentSubject.onNext(UserConsentClicked)
            }
            // Returning true consumes the long press, so the ordinary UserConsentClicked is not
            // sent as well.
            findViewById<TextView>(R.id.user_consent)!!.setOnLongClickListener {
                intentSubject.onNext(DebugUserConsentClicked(activity))
                true
            }
        }
    }

    /**
     * GONE removes both the item and its divider from the layout, so hiding consent leaves no
     * blank gap and no stray divider.
     */
    override fun enableUserConsent(enabled: Boolean) {
        val visibility = if (enabled) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.user_consent)!!.visibility = visibility
        itemView.findViewById<View>(R.id.user_consent_divider)!!.visibility = visibility
    }

    /**
     * Setting isChecked from code does not fire the click listener, so restoring state sends no
     * DownloadOverMeteredNetworkSettingChanged back onto the subject.
     */
    override fun setDownloadOverMeteredNetwork(checked: Boolean) {
        itemView.findViewById<SwitchMaterial>(R.id.download_over_metered_network)!!
            .isChecked = checked
    }

    /**
     * Only stores the links as tags. The listeners set in bind() read them when a label is tapped,
     * so new links take effect without rebinding.
     */
    override fun setLegalLinks(links: SignInLinksDTO) {
        itemView.findViewById<TextView>(R.id.terms_conditions)!!.tag = links.termsConditionsLink
        itemView.findViewById<TextView>(R.id.privacy_policy)!!.tag = links.privacyPolicyLink
        itemView.findViewById<TextView>(R.id.cookie_policy)!!.tag = links.cookiePolicyLink
    }

    /**
     * Nothing here sets the Alexa layout back to hidden, so once shown it stays visible for this
     * view.
     */
    fun enableAlexa() {
        itemView.findViewById<FrameLayout>(R.id.alexa_layout)!!.visibility = View.VISIBLE
    }
}
