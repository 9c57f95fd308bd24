/*
 * Builds a debug settings screen. Each toggle button gets two lambdas: one reads a flag's current
 * state and one flips it. initToggle connects them so the button's background shows on or off at
 * setup and after every click. The other buttons open helper dialogs (wired only when the fragment
 * has an activity), send a broadcast, or call the listener. When the view is destroyed, the
 * listener's restartMainActivity callback runs before the superclass teardown.
 */
package com.global.configuration.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.global.configuration.R

class DebugConfigFragment(private val debugConfigListener: DebugConfigListener) : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = layoutInflater.inflate(R.layout.debug_config_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! means a layout without this id throws a NullPointerException during view
        // creation, not on click.
        view.findViewById<Button>(R.id.ads_toggle_button)!!.let {
            initToggle(
                toggle = it,
                {
                    AdsConfigurationHelper.isAdsEnabled()
                },
                {
                    AdsConfigurationHelper.toggleAdsFeature()
                    // After the toggle, the label is set from a fresh read of the stored state
                    // instead of by negating the old value. Until the first click, the button
                    // shows the layout's own text.
                    it.text =
                        if (AdsConfigurationHelper.isAdsEnabled()) "Disable ads" else "Enable ads"
                }
            )
        }
        view.findViewById<Button>(R.id.mock_ads_toggle_button)!!.let {
            initToggle(
                toggle = it,
                { AdsConfigurationHelper.isMockAdEnabled() },
                { AdsConfigurationHelper.toggleMockAdFeature() }
            )
        }
        view.findViewById<Button>(R.id.display_analytics_button)!!.let {
            initToggle(
                toggle = it,
                { DisplayAnalyticsConfigurationHelper.isDisplayAnalyticsEnabled() },
                { DisplayAnalyticsConfigurationHelper.toggleDisplayAnalytics() }
            )
        }
        view.findViewById<Button>(R.id.notification_qr_button)!!.also {
            it.setOnClickListener {
                debugConfigListener.openNotificationQRCode()
            }
        }
        // These dialog and broadcast buttons get listeners only when an activity is attached.
        // Without one, clicking them does nothing.
        activity?.let { activity ->
            view.findViewById<Button>(R.id.bff_endpoint_button)!!.also {
                it.setOnClickListener {
                    BffConfigurationHelper.showChangeUrlDialog(activity)
                }
            }
            view.findViewById<Button>(R.id.gigya_expiration_button)!!.also {
                it.setOnClickListener {
                    GigyaSessionExpirationHelper.showChangeSessionExpirationDialog(activity)
                }
            }

            view.findViewById<Button>(R.id.braze_logging_button)!!.also {
                it.setOnClickListener {
                    BrazeLoggingHelper.showLoggingDialog(activity)
                }
            }

            view.findViewById<Button>(R.id.throw_exception_button)!!.also {
                it.setOnClickListener {
                    ThrowExceptionConfigurationHelper.showThrowExceptionDialog(activity)
                }
            }

            view.findViewById<Button>(R.id.push_opt_in_button)!!.also {
                it.setOnClickListener {
                    // The intent carries only an action and no extras. Whatever receivers are
                    // registered for that action handle it.
                    activity.sendBroadcast(Intent(BROADCAST))
                }
            }
        }
        view.findViewById<Button>(R.id.alexa_toggle_button)!!.let {
            initToggle(
                toggle = it,
                { AlexaConfigurationHelper.isEnabled() },
                { AlexaConfigurationHelper.toggleAlexa() }
            )
        }
        view.findViewById<Button>(R.id.home_toggle_button)!!.let {
            initToggle(
                toggle = it,
                { HomeScreenConfigurationHelper.isEnabled() },
                { HomeScreenConfigurationHelper.toggleHome(activity) }
            )
        }
        view.findViewById<Button>(R.id.share_toggle_button)!!.let {
            initToggle(
                toggle = it,
                { ShareContentTypeConfigurationHelper.isEnabled() },
                { ShareContentTypeConfigurationHelper.toggleShare() }
            )
        }
    }

    /**
     * On click, the toggle action runs first and then the state is read again, so the color shows
     * what the helper actually stored. Calling isEnabledProvider once more at setup paints the
     * current state before any click.
     */
    private fun initToggle(
        toggle: View,
        isEnabledProvider: () -> Boolean,
        toggleActionProvider: () -> Unit
    ) {
        toggle
            .setOnClickListener {
                toggleActionProvider.invoke()
                updateBackgroundColor(toggle, isEnabledProvider.invoke())
            }
        updateBackgroundColor(toggle, isEnabledProvider.invoke())
    }

    private fun updateBackgroundColor(toggle: View, enabled: Boolean) {
        // COLOR_ON is used for true and COLOR_OFF for false. The color replaces the button's
        // background drawable.
        val color = if (enabled) COLOR_ON else COLOR_OFF
        toggle.setBackgroundColor(color)
    }

    override fun onDestroyView() {
        // The restart callback runs before super.onDestroyView, so it fires whenever this view is
        // torn down, including on configuration changes.
        debugConfigListener.restartMainActivity.invoke()
        super.onDestroyView()
    }

    private companion object {
        /**
         * Both colors are parsed once, when the companion object initializes.
         */
        private val COLOR_ON = Color.parseColor("#90ee90")
        private val COLOR_OFF = Color.parseColor("#ee9090")
        private const val BROADCAST = "la.calle.saboya.BROADCAST"
    }
}
