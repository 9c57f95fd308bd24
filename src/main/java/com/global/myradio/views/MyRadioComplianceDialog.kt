/*
 * A dialog asks the user to accept or reject a compliance notice. It fills two text views with the
 * brand title and turns taps on terms, accept and reject into calls on each registered listener.
 * An injected presenter is attached as a behavior at construction. Callers add and remove
 * listeners through the view interface, and startWebPage opens a legal link in a Chrome tab.
 */
package com.global.myradio.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.global.core.CustomDialog
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.brand.Brand
import com.global.myradio.R
import com.global.myradio.injection.MyRadioParameterProvider
import com.global.myradio.presenters.MyRadioCompliancePresenter
import com.global.webviews.ChromeTab
import java.util.LinkedList
import java8.lang.Iterables
import java8.util.function.Consumer
import org.koin.android.ext.android.inject

class MyRadioComplianceDialog : CustomDialog(), IMyRadioComplianceView {

    companion object {
        private const val FRAGMENT_TAG = "MYRADIO_COMPLIANCE"
        /**
         * Shows a fresh instance under FRAGMENT_TAG through CustomDialog.show.
         */
        fun show(activity: FragmentActivity) {
            CustomDialog.show(activity, MyRadioComplianceDialog(), FRAGMENT_TAG)
        }
    }

    val myRadioParameterProvider: MyRadioParameterProvider by inject()

    /**
     * Listeners are called in insertion order. One added twice is called twice per tap, and
     * removeListener drops only its first copy.
     */
    private val mListeners: MutableList<MyRadioComplianceViewListener> = LinkedList()
    val mPresenter: MyRadioCompliancePresenter by inject()

    init {
        // Reading mPresenter here makes Koin resolve it during construction, before onCreateDialog
        // runs.
        addBehavior(PresenterBehavior(this, mPresenter))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Every lookup below is forced with !!, so the layout must contain all five ids or
        // creating the dialog throws.
        val dialog = onCreateDialog(R.layout.myradio_compliance_dialog)
        dialog.findViewById<TextView>(R.id.brand_name)!!.text = getString(R.string.myradio_compliance).format(brand.title)
        dialog.findViewById<TextView>(R.id.myradio_compliance_leaving_live_description)!!.text = getString(R.string.myradio_compliance_leaving_live_description).format(brand.title)
        dialog.findViewById<View>(R.id.myradio_compliance_terms)!!.setOnClickListener { onTermsClicked() }
        dialog.findViewById<View>(R.id.myradio_compliance_accept)!!.setOnClickListener { onAccept() }
        dialog.findViewById<View>(R.id.myradio_compliance_reject)!!.setOnClickListener { onReject() }
        return dialog
    }

    /**
     * Read from the provider on every access rather than cached.
     */
    private val brand: Brand
        get() = myRadioParameterProvider.myRadioParameters.brand

    private fun onTermsClicked() {
        Iterables.forEach(mListeners, Consumer<MyRadioComplianceViewListener> { it.termsClicked() })
    }

    private fun onAccept() {
        Iterables.forEach(mListeners, Consumer<MyRadioComplianceViewListener> { it.complianceAccepted() })
    }

    private fun onReject() {
        Iterables.forEach(mListeners, Consumer<MyRadioComplianceViewListener> { it.complianceRejected() })
    }

    override fun addListener(listener: MyRadioComplianceViewListener) {
        mListeners.add(listener)
    }

    override fun removeListener(listener: MyRadioComplianceViewListener) {
        mListeners.remove(listener)
    }

    override fun startWebPage(url: String, title: String, brand: Brand) {
        // The cast fails if activity is null, so this must run only while the dialog is attached.
        ChromeTab.openLegalLink(activity as Activity, url, brand)
    }
}
