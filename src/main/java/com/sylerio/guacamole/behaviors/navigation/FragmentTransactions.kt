/*
 * Carries out navigation on the activity held in an AtomicReference, reading the reference at each
 * call. Fragment wrappers become transactions in R.id.fragment_container, and intent wrappers
 * become activity launches. Root fragments empty the back stack and replace the section fragment
 * under a fixed tag. Other fragments are shown with a fade and pushed onto the back stack. When
 * the reference holds null, no transaction or launch happens.
 */
package com.sylerio.guacamole.behaviors.navigation

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import com.global.guacamole.types.Logger
import com.sylerio.guacamole.R
import java.util.concurrent.atomic.AtomicReference

class FragmentTransactions(private val activity: AtomicReference<FragmentActivity?>) {

    fun showFragment(fragmentWrapper: LinkFragmentFactory.FragmentWrapper, tag: String?) {
        transactInnerFragment(activity, fragmentWrapper, tag)
    }

    fun showActivity(intentWrapper: ActivityIntentFactory.IntentWrapper) {
        launchIntent(activity, intentWrapper)
    }

    /**
     * Finds the fragment last installed by setSectionFragment via MAIN_FRAGMENT_TAG. It is null
     * when there is no activity or no such fragment.
     */
    private val currentSectionFragment: Fragment?
        get() = activity.get()?.supportFragmentManager?.findFragmentByTag(MAIN_FRAGMENT_TAG)

    private fun transactInnerFragment(
        activity: AtomicReference<FragmentActivity?>,
        fragmentWrapper: LinkFragmentFactory.FragmentWrapper,
        tag: String?
    ) {
        val newFragment = fragmentWrapper.fragment

        if (fragmentWrapper.isRoot) {
            setSectionFragment(newFragment)
        } else {
            LOG.d("Showing $newFragment -- ${prettyBundle(newFragment.arguments)}")
            val fragmentManager = activity.get()?.supportFragmentManager

            newFragment.enterTransition = Fade()

            // Since addToBackStack was called, commit returns the back stack entry id. That id is
            // only logged.
            val fragmentTransaction: Int? = fragmentManager?.beginTransaction()
                ?.replace(R.id.fragment_container, newFragment, tag)
                ?.addToBackStack(null)
                ?.commit()

            LOG.d("Result $fragmentTransaction : $tag")
        }
    }

    private fun launchIntent(activity: AtomicReference<FragmentActivity?>, intentWrapper: ActivityIntentFactory.IntentWrapper) {
        activity.get()?.let {
            // Positive request codes launch for a result; otherwise the activity starts plainly
            // with no options bundle.
            if(intentWrapper.hasRequestCode()) {
                it.startActivityForResult(intentWrapper.intent, intentWrapper.requestCode)
            } else {
                ContextCompat.startActivity(it, intentWrapper.intent, null)
            }
        }
    }

    private fun setSectionFragment(newFragment: Fragment) {
        val oldFragment = currentSectionFragment

        // Selecting the same fragment instance again does nothing, which keeps the current back
        // stack.
        if (oldFragment != null && newFragment === oldFragment) {
            return
        }

        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry.
        // Without this, back after a section switch would return to child screens of the previous
        // section.
        clearFragmentBackStack()

        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, though the change can be lost if that state is later restored.
        activity.get()?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, newFragment, MAIN_FRAGMENT_TAG)
            ?.commitAllowingStateLoss()
    }

    private fun clearFragmentBackStack(): Boolean? {
        return activity.get()?.supportFragmentManager?.popBackStackImmediate(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private companion object {

        val LOG = Logger.create(FragmentTransaction::class)
        const val MAIN_FRAGMENT_TAG = "main_activity_fragment"
    }

    /**
     * For example, a bundle holding id=5 gives "Bundle{ id => 5; }", an empty bundle gives
     * "Bundle{ }", and null gives null.
     */
    private fun prettyBundle(bundle: Bundle?): String? {
        if (bundle == null) {
            return null
        } else {
            var result = "Bundle{"
            for (key in bundle.keySet()) {
                result += " $key => ${bundle.get(key)};"
            }
            result += " }"
            return result
        }
    }
}
