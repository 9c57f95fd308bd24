/*
 * Builds a debug dialog showing the stored consent state. onCreateDialog fills one
 * SpannableStringBuilder in two sections. The first holds per-vendor consent from
 * ConsentRepository, and the second holds IAB values read through IabConsentStringRepo. Every
 * entry goes through appendKeyValue, which puts it on its own line. Keys may be styled bold by
 * toTitleString, and boolean values are coloured by toValueString.
 */
package com.global.userconsent.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.global.userconsent.R
import com.global.userconsent.iab.IabConsentStringRepo
import com.global.userconsent.repository.ConsentRepository
import com.global.userconsent.vendors.AppsFlyer
import com.global.userconsent.vendors.Facebook
import com.global.userconsent.vendors.GoogleAdvertisingProducts
import com.global.userconsent.vendors.NielsenMarketingCloud
import com.global.userconsent.vendors.Vendor
import org.koin.android.ext.android.inject

/**
 * Shows the collected CMP consent status for debug purposes.
 * Constructing it always fails.
 */
class UserConsentTestFragment : DialogFragment() {
    private val consentRepository: ConsentRepository by inject()

    init {
        error("You shouldn't be here!")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_user_consent_debug, null)
        // The non-null assertion throws if the inflated layout has no view with this id.
        val textView = view.findViewById<TextView>(R.id.text)!!

        // Section headers are appended directly, and the collect methods add their entries to the
        // same builder, so the order of calls sets the order of the text.
        val consentable = SpannableStringBuilder()
        consentable.append("*** Consentables")
        collectConsentableStatus(consentable)
        consentable.append("\n\n*** IAB")
        collectIabStatus(consentable)
        textView.text = consentable

        return AlertDialog.Builder(requireContext())
                .setTitle("Current consent status")
                .setPositiveButton(android.R.string.ok) { _, _ -> }
                .setView(view)
                .create()
    }

    private fun collectConsentableStatus(sb: SpannableStringBuilder) {
        // The list of vendors is fixed at four. Each key is the vendor object's fully qualified
        // Java class name, shown without bold styling.
        listOf<Vendor>(
                GoogleAdvertisingProducts,
                NielsenMarketingCloud,
                AppsFlyer,
                Facebook
        ).forEach { vendor ->
            val hasConsent = consentRepository.hasConsent(vendor)
            val clazz = vendor.javaClass
            appendKeyValue(sb, clazz.name, hasConsent.toValueString())
        }
    }

    private fun appendKeyValue(sb: SpannableStringBuilder, key: CharSequence, value: CharSequence) {
        // The builder is never empty here because a header is appended first, so each entry starts
        // on a new line. The result looks like "*** Consentables", then a newline, then " key:
        // value".
        if (sb.isNotEmpty()) sb.append('\n')
        with(sb) {
            append(' ')
            append(key)
            append(": ")
            append(value)
        }
    }

    private fun collectIabStatus(sb: SpannableStringBuilder) {
        val context = requireContext()
        val iab = IabConsentStringRepo(context)
        // Only the CMP-present flag is a coloured boolean. The GDPR flag and the consent string
        // are appended as they are returned.
        appendKeyValue(sb, "IABConsent_CMPPresent".toTitleString(), (iab.cmpPresentValue).toValueString())
        appendKeyValue(sb, "IABConsent_SubjectToGDPR".toTitleString(), iab.subjectToGdpr)
        appendKeyValue(sb, "IABConsent_ConsentString".toTitleString(), iab.getConsentString())
    }

    private fun String.toTitleString(): CharSequence {
        return SpannableString(this).apply {
            // The bold span covers the whole key, from 0 to its length.
            setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
        }
    }

    private fun Boolean.toValueString(): CharSequence {
        // For example, true renders "true" in dark green and false renders "false" in red. The
        // exclusive flags keep text appended after the value from inheriting the colour.
        val valueSpan = if (this) ForegroundColorSpan(GREEN) else ForegroundColorSpan(RED)
        return SpannableString(this.toString()).apply {
            setSpan(valueSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private companion object {
        val GREEN = Color.parseColor("#006400")
        val RED = Color.parseColor("#be1f1d")
    }
}
